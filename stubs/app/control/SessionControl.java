// Stand-in for the measurement SDK's API interface (obfuscated; not served here). Its implementers know it under two
// name sets (MeasurementBridge: the measurement names; SessionDelegate: the session names), so each method of one set
// defaults to its pair in the other, and a call under either name reaches whichever one the implementer has.
package app.control;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface SessionControl {
    default void logEvent(String origin, String name, Bundle params) {
        sendCommand(origin, name, params);
    }

    default void setConditionalProperty(Bundle property) {
        prepare(property);
    }

    default void logEventWithTiming(String origin, String name, Bundle params) {
        sendTransportCommand(origin, name, params);
    }

    default void beginAdUnitExposure(String adUnitId) {
        removeSession(adUnitId);
    }

    default void endAdUnitExposure(String adUnitId) {
        subscribe(adUnitId);
    }

    default int getMaxUserProperties(String origin) {
        return getRatingType(origin);
    }

    default String getCurrentScreenClass() {
        return getPackageName();
    }

    default String getCurrentScreenName() {
        return getTag();
    }

    default String getAppInstanceId() {
        return getTitle();
    }

    default String getGmpAppId() {
        return getSubtitle();
    }

    default long generateEventId() {
        return getQueueId();
    }

    default List getConditionalUserProperties(String origin, String name) {
        return getChildren(origin, name);
    }

    default Map getUserProperties(String origin, String name, boolean includeInternal) {
        return getOptions(origin, name, includeInternal);
    }

    default void sendCommand(String origin, String name, Bundle params) {
        logEvent(origin, name, params);
    }

    default void prepare(Bundle property) {
        setConditionalProperty(property);
    }

    default void sendTransportCommand(String origin, String name, Bundle params) {
        logEventWithTiming(origin, name, params);
    }

    default void removeSession(String adUnitId) {
        beginAdUnitExposure(adUnitId);
    }

    default void subscribe(String adUnitId) {
        endAdUnitExposure(adUnitId);
    }

    default int getRatingType(String origin) {
        return getMaxUserProperties(origin);
    }

    default String getPackageName() {
        return getCurrentScreenClass();
    }

    default String getTag() {
        return getCurrentScreenName();
    }

    default String getTitle() {
        return getAppInstanceId();
    }

    default String getSubtitle() {
        return getGmpAppId();
    }

    default long getQueueId() {
        return generateEventId();
    }

    default List getChildren(String origin, String name) {
        return getConditionalUserProperties(origin, name);
    }

    default Map getOptions(String origin, String name, boolean includeInternal) {
        return getUserProperties(origin, name, includeInternal);
    }
}
