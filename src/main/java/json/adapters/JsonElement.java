/*
 * Base of the JSON tree types. toString renders any element as JSON text through JsonWriters with
 * a lenient writer, and an IOException, which an in-memory StringWriter is not expected to raise,
 * becomes an AssertionError.
 */
package json.adapters;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {        @Override
        public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            JsonWriters.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
