// Stand-in for a measurement script value kind under its obfuscated name (TaskRepository.evaluateStatements, never called by the app).
package com.google.android.gms.internal.measurement;

public class r_2 extends o_2 {
}
