/*
 * Base for components built on a shared container: it passes the container's z to the superclass
 * and returns three of its members, each passed through u1_2.t before being returned.
 */
package app.control;

import app.control.O_2;
import app.control.c0_2;
import app.control.i;
import app.control.u1_2;

public abstract class ComponentBase extends D.n_2 {
    public final u1_2 owner;

    public ComponentBase(u1_2 appComponents) {
        super(appComponents.z);
        owner = appComponents;
    }

    public final O_2 getConfig() {
        O_2 config = owner.u;
        u1_2.t(config);
        return config;
    }

    public final i getStore() {
        i store = owner.q;
        u1_2.t(store);
        return store;
    }

    public final c0_2 getPreferences() {
        c0_2 preferences = owner.o;
        u1_2.t(preferences);
        return preferences;
    }
}
