/*
 * Gathers measurement settings for one app by storing its application context and an id and
 * copying values out of an optional settings object into mutable fields. Without settings, every
 * field except context, id and enabled, which starts as true, keeps its Java default.
 */
package app.control;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.common.internal.Preconditions;

public final class MeasurementConfig {
    public final Context context;
    public final Long id;
    public com.google.android.gms.internal.measurement.d0_2 settings;
    public String version;
    public String appId;
    public String appInstanceId;
    public String appVersion;
    public Boolean dataCollectionDefaultEnabled;
    public long openTime;
    public boolean enabled = true;

    public MeasurementConfig(final Context context,
            com.google.android.gms.internal.measurement.d0_2 settings, Long id) {
        Preconditions.checkNotNull(context);
        // Stores the application context instead of the caller's, and checks it separately from
        // the caller's context.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
        this.id = id;
        if (settings != null) {
            this.settings = settings;
            appId = settings.t;
            appInstanceId = settings.s;
            appVersion = settings.r;
            enabled = settings.q;
            openTime = settings.p;
            version = settings.v;
            BaseBundle bundle = settings.u;
            // Stays null when settings carry no bundle; a bundle without the key yields true.
            if (bundle != null) {
                dataCollectionDefaultEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
