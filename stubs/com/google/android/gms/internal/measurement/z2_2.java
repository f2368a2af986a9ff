// Stand-in for the measurement library's module registry under its obfuscated name (TaskRepository(4), which the app never builds).
package com.google.android.gms.internal.measurement;

public class z2_2 {
    public Object o;
}
