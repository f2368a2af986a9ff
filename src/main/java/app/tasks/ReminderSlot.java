package app.tasks;

public final class ReminderSlot {

    public final long timeMillis;
    public final boolean allDay;
    public final int repeat;

    /**
     * Stores the three values as given, with no range checks on repeat or timeMillis.
     */
    public ReminderSlot(long timeMillis, boolean allDay, int repeat) {
        this.timeMillis = timeMillis;
        this.allDay = allDay;
        this.repeat = repeat;
    }
}
