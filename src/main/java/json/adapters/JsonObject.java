/*
 * Holds a JSON object's named members in a map that keeps insertion order for output, while
 * equality and hash come from the map's contents.
 */
package json.adapters;

import com.google.gson.internal.LinkedTreeMap;

public final class JsonObject extends JsonElement {    public final LinkedTreeMap<String, JsonElement> members;

    public JsonObject() {
        LinkedTreeMap map = new LinkedTreeMap(false);
        this.members = map;
    }

    /**
     * Map equality ignores order, so objects with the same members added in different orders are
     * equal.
     */
    @Override
    public final boolean equals(Object other) {
        boolean isObject = other instanceof JsonObject;
        boolean result = true;
        if (isObject) {
            if (((JsonObject)other).members.equals(this.members)) {
                return result;
            }
        } else if (other == this) {
            return result;
        }

        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }
}
