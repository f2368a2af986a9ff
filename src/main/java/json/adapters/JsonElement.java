package json.adapters;

import com.google.gson.stream.JsonWriter;

import jsonbind.BuiltinAdapters;
import jsonbind.ElementAdapter;

import java.io.IOException;
import java.io.StringWriter;

/**
 * toString writes the element as JSON through a lenient JsonWriter into a string.
 */
public abstract class JsonElement {        @Override
        public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            ElementAdapter elementAdapter = BuiltinAdapters.ELEMENT;
            JsonWriters.write(jsonWriter, this);
            String result = stringWriter.toString();
            return result;
        } catch (IOException e) {
            // Writing to a StringWriter is not expected to fail, so an IOException is treated as
            // an assertion failure.
            throw new AssertionError(e);
        }
    }
}
