// Stand-in for a kotlinx-coroutines FlowCollector under its obfuscated name: e = emit.
package H4;

import n4.d_2;

public interface j {
    Object e(Object value, d_2 completion);
}
