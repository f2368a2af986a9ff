/*
 * Holds an ordered list of JSON elements, iterable in insertion order, with equality and hash
 * taken from that list.
 */
package json.adapters;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {    public final ArrayList<JsonElement> elements = new ArrayList<>();

    /**
     * Two arrays are equal when their lists hold equal elements in the same order, so [1, 2] and
     * [2, 1] differ.
     */
    @Override
    public final boolean equals(Object other) {
        boolean isArray = other instanceof JsonArray;
        boolean result = true;
        if (isArray) {
            if (((JsonArray)other).elements.equals(this.elements)) {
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
        return this.elements.hashCode();
    }

    @Override
    public final Iterator<JsonElement> iterator() {
        return this.elements.iterator();
    }
}
