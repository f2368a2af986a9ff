// Stand-in for the measurement library's number value under its obfuscated name (TaskRepository(4), which the app never builds).
package com.google.android.gms.internal.measurement;

public class h_2 extends o_2 {
    public h_2(Double value) {
    }
}
