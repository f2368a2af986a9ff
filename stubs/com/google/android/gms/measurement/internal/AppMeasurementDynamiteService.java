// Stand-in for the measurement SDK's AppMeasurementDynamiteService (not served here); d is its scion.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public app.control.m0_2 d;
}
