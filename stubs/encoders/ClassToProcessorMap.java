// Stand-in for firebase-encoders' encoder registry (obfuscated; not served here): keeps the encoder of each class.
package encoders;

import java.util.HashMap;
import java.util.Map;

public final class ClassToProcessorMap {
    private final Map<Class<?>, Object> encoders = new HashMap<>();

    public ClassToProcessorMap register(Class<?> type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
