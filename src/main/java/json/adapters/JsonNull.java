/*
 * Represents JSON null: any two JsonNull objects are equal and share one class-based hash.
 */
package json.adapters;

public final class JsonNull extends JsonElement {    public static final JsonNull INSTANCE = new JsonNull();


    @Override
    public final boolean equals(Object other) {
        return other instanceof JsonNull;
    }

    @Override
    public final int hashCode() {
        return JsonNull.class.hashCode();
    }
}
