// Stand-in for the measurement SDK's service that counts its components (obfuscated; not served here).
package app.control;

import java.util.concurrent.atomic.AtomicInteger;

public class AppMeasurementService {
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
}
