// Stand-in for the measurement SDK's init parameters (obfuscated; not served here): plain fields.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class d0_2 {
    public long p;
    public boolean q;
    public String r;
    public String s;
    public String t;
    public Bundle u;
    public String v;
}
