// Stand-in for the measurement SDK's result callback (obfuscated; not served here).
package com.google.android.gms.internal.measurement;

public interface W_2 {
}
