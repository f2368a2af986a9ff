/*
 * Serialises this package's JSON tree by recursive descent. write checks the element's type, emits
 * a primitive as one token, and recurses into each array item or object member between the
 * matching begin and end calls.
 */
package json.adapters;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

/**
 * Writes a JSON tree of this package to a Gson JsonWriter, one complete value per call.
 */
public abstract class JsonWriters {
    public static void write(JsonWriter out, JsonElement element) throws IOException {
        // A Java null is written as JSON null, the same as a JsonNull element.
        if (element == null || element instanceof JsonNull) {
            out.nullValue();
        } else if (element instanceof JsonPrimitive) {
            Serializable value = ((JsonPrimitive) element).value;
            if (value instanceof Number) {
                out.value((Number) value);
            } else if (value instanceof Boolean) {
                out.value((Boolean) value);
            } else {
                // Any value that is neither a Number nor a Boolean is cast to String, so a
                // primitive holding another Serializable type would throw ClassCastException here.
                out.value((String) value);
            }
        } else if (element instanceof JsonArray) {
            out.beginArray();
            for (JsonElement item : (JsonArray) element) {
                write(out, item);
            }
            out.endArray();
        } else if (element instanceof JsonObject) {
            out.beginObject();
            // Members are written in the map's iteration order, and a nested object or array is
            // written in full before the next name.
            for (Map.Entry<String, JsonElement> member : ((JsonObject) element).members.entrySet()) {
                out.name(member.getKey());
                write(out, member.getValue());
            }
            out.endObject();
        } else {
            // This is reached only for a JsonElement subclass other than the four handled above.
            throw new IllegalArgumentException("Couldn't write " + element.getClass());
        }
    }
}
