// Stand-in for the Play Billing library's immutable list (obfuscated name; Play Billing is not served here).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class N0_2 {
    private N0_2() {
    }

    /** An unmodifiable copy. */
    public static List r(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
