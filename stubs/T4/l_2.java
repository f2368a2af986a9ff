// Stand-in for an obfuscated timed holder of an outside library (MultiTypeWrapper kind 17, which nothing creates).
package T4;

import java.util.concurrent.TimeUnit;

public class l_2 {
    public l_2(Object value, TimeUnit unit) {
    }
}
