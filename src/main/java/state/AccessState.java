package state;

/**
 * Records whether the last bundle-expiry round changed the stored paid access.
 */
public final class AccessState {
    private static final AccessState instance = new AccessState();
    public boolean changed;

    public static AccessState getInstance() {
        return instance;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
