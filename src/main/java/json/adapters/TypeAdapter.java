package json.adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * read and write each handle exactly one complete JSON value, so adapters can forward to one
 * another.
 */
public abstract class TypeAdapter {            /**
         * Reads one JSON value (an array, object, string, number, boolean or null) and converts it to a Java
         * object. Returns the converted object.
         */
        public abstract Object read(JsonReader in) throws IOException;


        /**
         * Writes one JSON value (an array, object, string, number, boolean or null) for {@code value}.
         *
         * @param value the Java object to write. May be null.
         */
        public abstract void write(JsonWriter out, Object value) throws IOException;



}
