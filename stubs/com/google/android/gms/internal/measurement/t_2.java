// Stand-in for the measurement library's operator group under its obfuscated name (TaskRepository(4), which the app never builds).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class t_2 {
    public final List<G_2> a = new ArrayList<>();

    public t_2(int id) {
    }
}
