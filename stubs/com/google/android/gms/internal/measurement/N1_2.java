// Stand-in for the measurement library's statement evaluator under its obfuscated name (TaskRepository.evaluateStatements, never called by the app).
package com.google.android.gms.internal.measurement;

import app.tasks.DaoHolder;

public final class N1_2 {
    public static o_2 b(y1_2 statement) {
        return o_2.g;
    }

    public static void h(DaoHolder scope) {
    }
}
