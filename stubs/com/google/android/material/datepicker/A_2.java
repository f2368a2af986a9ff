// Stand-in for Material's date-picker UTC date helper (UtcDates) under its obfuscated name: today's date as a UTC calendar at midnight.
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class A_2 {
    public static Calendar d() {
        Calendar local = Calendar.getInstance();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc;
    }
}
