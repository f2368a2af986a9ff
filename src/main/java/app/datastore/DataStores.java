/*
 * Holds one shared ControlFlow, constructed with 22, as defaultStore.
 */
package app.datastore;

import app.control.ControlFlow;

public abstract class DataStores {

    public static final ControlFlow defaultStore = new ControlFlow(22);

}
