package app.tasks;

public final class ReminderSlot {

    public final long timeMillis;
    public final boolean enabled;
    public final int count;

    /**
     * Stores the three values as given, with no range checks on count or timeMillis.
     */
    public ReminderSlot(long timeMillis, boolean enabled, int count) {
        this.timeMillis = timeMillis;
        this.enabled = enabled;
        this.count = count;
    }
}
