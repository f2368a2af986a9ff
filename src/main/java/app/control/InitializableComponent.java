package app.control;

/**
 * A component that has to be initialized exactly once before it is used.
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
    public final void initialize() {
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
}
