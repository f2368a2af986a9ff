// Stand-in for the measurement SDK's local store (obfuscated; not served here): holds nothing.
package app.control;

import java.util.ArrayList;
import java.util.List;

public class i {
    /** Conditional user properties of an app. */
    public List X(String appId, String origin, String name) {
        return new ArrayList();
    }

    /** User properties of an app. */
    public List D(String appId, String origin, String name) {
        return new ArrayList();
    }

    /** An app's stored data (MultiTask kind 1); none here. */
    public Object k0(String appId) {
        return null;
    }
}
