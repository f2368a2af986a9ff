/*
 * Shares a single Gson instance for JSON conversion.
 */
package app.sharing;

import com.google.gson.Gson;

public abstract class SharingConstants {

    public static final Gson gson = new Gson();

}
