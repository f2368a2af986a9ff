// Stand-in for the measurement SDK's API interface that its client bridge implements (obfuscated; not served here).
package app.control;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface SessionControl {
    void logEvent(String origin, String name, Bundle params);

    void setConditionalProperty(Bundle property);

    void logEventWithTiming(String origin, String name, Bundle params);

    void beginAdUnitExposure(String adUnitId);

    void endAdUnitExposure(String adUnitId);

    int getMaxUserProperties(String origin);

    String getCurrentScreenClass();

    String getCurrentScreenName();

    String getAppInstanceId();

    String getGmpAppId();

    long generateEventId();

    List getConditionalUserProperties(String origin, String name);

    Map getUserProperties(String origin, String name, boolean includeInternal);
}
