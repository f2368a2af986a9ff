// Stand-in for the measurement library's platform module under its obfuscated name (TaskRepository(4), which the app never builds).
package com.google.android.gms.internal.measurement;

public class m0_2 {
}
