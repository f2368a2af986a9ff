package app.control;

import app.control.u1_2;

/**
 * A component that has to be initialized exactly once before it is used.
 * Class with the _initialize_ workflow. Marks the object with the initialized flag.
 */
public abstract class InitializableComponent extends ServiceComponent {
    public boolean initialized;

    /**
     * Every component is counted here at construction, whether or not it is ever initialized.
     */
    public InitializableComponent(AppMeasurementService service) {
        super(service);
        ((AppMeasurementService) this.service).componentCount++;
    }

    /**
     * Verifies that this component has been initialized.
     */
    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Initializes this component; it may only be called once.
     */
    public final void initializeService() {
        // A second call always throws, whoever set the flag on the first call.
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // On false, this method marks the component initialized and counts it. On true, the
        // subclass must do both, or checkInitialized keeps throwing.
        if (!initializeInternal()) {
            ((AppMeasurementService) this.service).initializedCount.incrementAndGet();
            initialized = true;
        }
    }

    /**
     * Runs the subclass initialization. Returning true leaves marking this component as
     * initialized to the subclass.
     */
    public abstract boolean initializeInternal();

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
