// Stand-in for the measurement library's "require" function under its obfuscated name (TaskRepository(4), which the app never builds).
package com.google.android.gms.internal.measurement;

public class s4_2 {
    public s4_2(z2_2 registry) {
    }
}
