package app.control;

import android.os.Bundle;

/**
 * A listener that receives events.
 */
public interface EventListener {

    /**
     * Receive information about an event.
     *
     * @param origin The origin of the event.
     * @param name The name of the event.
     * @param parameters A bundle with the event parameters and their values.
     */
    void onEvent(String origin, String name, Bundle parameters);
}
