// Stand-in for the measurement library's script value under its obfuscated name (TaskRepository.evaluateStatements, never called by the app).
package com.google.android.gms.internal.measurement;

public class o_2 {
    public static final o_2 g = new o_2();
}
