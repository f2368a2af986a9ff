package app.control;

import app.control.u1_2;

/**
 * Class with the _initialize_ workflow. Marks the object with the initialized flag.
 */
public abstract class InitializableComponent
        extends ComponentBase {
    public boolean initialized;

    /**
     * Create wrapped component and count it on the owning <code>u1_2</code>.
     *
     * @param appComponents the owning <code>u1_2</code> instance
     */
    public InitializableComponent(u1_2 appComponents) {
        super(appComponents);
        // F counts every component created for this owner; G is raised only after initialize() has
        // run.
        owner.F++;
    }

    /**
     * The returned value is ignored by initialize().
     */
    public abstract boolean onInitialize();

    /**
     * Check the initialized flag.
     *
     * @throws IllegalStateException if the component is not initialized.
     */
    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Run {@link #onInitialize()} and mark this instance as initialized.
     *
     * @throws IllegalStateException if the component is already initialized.
     */
    public final void initialize() {
        // A second call throws before onInitialize() runs again.
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        // Call the onInitialize method; its result does not change the flag
        onInitialize();
        owner.G++;
        initialized = true;
    }
}
