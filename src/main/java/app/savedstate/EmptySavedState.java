package app.savedstate;

/**
 * The state that stands for "no parent state" (AbsSavedState.EMPTY_STATE).
 */
public final class EmptySavedState extends AbsSavedState {
    public EmptySavedState() {
        super();
    }
}
