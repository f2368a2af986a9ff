// Stand-in for the measurement library's script statement under its obfuscated name (TaskRepository.evaluateStatements, never called by the app).
package com.google.android.gms.internal.measurement;

public class y1_2 {
}
