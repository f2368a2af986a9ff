/*
 * Implements SessionControl by forwarding every call to an i0_2 client. Void methods wrap the
 * client and their arguments in an l0_2, j0_2, r0_2 or o0_2 object and pass it to the client's e
 * method; the two o0_2 calls differ only in selector 0 or 1. Methods that return a value create a
 * T_2, pass it to e inside a p0_2 with a selector from 0 to 4, then call f on it and unwrap the
 * result with T_2.g and the expected class. The three remaining queries call a, c and d on the
 * client directly and return what they get.
 */
package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.r0_2;

import app.control.SessionControl;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Adapter that forwards all calls to the measurement client.
 */
public final class MeasurementBridge implements SessionControl {
    public final i0_2 delegate;

    public MeasurementBridge(i0_2 client) {
        this.delegate = client;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        i0_2 client = this.delegate;
        // getClass() is called only for its side effect: it throws NullPointerException when the
        // delegate is null, before any object is built.
        client.getClass();
        client.e(new l0_2(client, origin, name, bundle, 1));
    }

    @Override
    public final void setConditionalProperty(Bundle bundle) {
        i0_2 client = this.delegate;
        client.getClass();
        client.e(new j0_2(client, bundle, 0));
    }

    @Override
    public final void logEventWithTiming(String origin, String name, Bundle bundle) {
        i0_2 client = this.delegate;
        client.getClass();
        client.e(new r0_2(client, origin, name, bundle, true));
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        i0_2 client = this.delegate;
        client.getClass();
        client.e(new o0_2(client, adUnitId, 0));
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        i0_2 client = this.delegate;
        client.getClass();
        client.e(new o0_2(client, adUnitId, 1));
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.a(origin);
    }

    @Override
    public final String getCurrentScreenClass() {
        i0_2 client = this.delegate;
        client.getClass();
        T_2 resultReceiver = new T_2();
        client.e(new p0_2(client, resultReceiver, 2));
        // The value getters differ only in the selector given to p0_2, the number passed to f and
        // the class passed to T_2.g.
        return (String) T_2.g(resultReceiver.f(500L), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        i0_2 client = this.delegate;
        client.getClass();
        T_2 resultReceiver = new T_2();
        client.e(new p0_2(client, resultReceiver, 1));
        return (String) T_2.g(resultReceiver.f(500L), String.class);
    }

    @Override
    public final String getAppInstanceId() {
        i0_2 client = this.delegate;
        client.getClass();
        T_2 resultReceiver = new T_2();
        client.e(new p0_2(client, resultReceiver, 4));
        return (String) T_2.g(resultReceiver.f(500L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        i0_2 client = this.delegate;
        client.getClass();
        T_2 resultReceiver = new T_2();
        client.e(new p0_2(client, resultReceiver, 0));
        return (String) T_2.g(resultReceiver.f(50L), String.class);
    }

    @Override
    public final long generateEventId() {
        Long eventId;
        i0_2 client = this.delegate;
        client.getClass();
        T_2 resultReceiver = new T_2();
        client.e(new p0_2(client, resultReceiver, 3));
        Long fetched = (Long) T_2.g(resultReceiver.f(500L), Long.class);
        // When no Long comes back, the seed mixes nanoTime with wall-clock millis. The client's f
        // field is then incremented and added to the random value. Example: if f was 4, it becomes
        // 5 and the id is nextLong() plus 5; the sum wraps silently on long overflow.
        if (fetched == null) {
            // No id from the client: derive one locally from the clock and a counter
            long nanoTime = System.nanoTime();
            // Throws NullPointerException if b is null, before the counter changes.
            client.b.getClass();
            long seed = nanoTime ^ System.currentTimeMillis();
            int counter = client.f + 1;
            client.f = counter;
            eventId = Long.valueOf(new Random(seed).nextLong() + counter);
        } else {
            eventId = fetched;
        }
        return eventId.longValue();
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return delegate.c(origin, name);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return delegate.d(origin, name, includeInternal);
    }
}
