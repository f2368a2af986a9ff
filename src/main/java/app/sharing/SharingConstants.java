package app.sharing;

import E1.t_2;

public abstract class SharingConstants {

    /**
     * Shared serializer; TaskSync turns tasks and lists into text with it.
     */
    public static final t_2 defaultSettings = new t_2();

}
