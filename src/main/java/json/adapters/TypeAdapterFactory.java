/*
 * Builds a TypeAdapter for the given type, with the Gson instance available.
 */
package json.adapters;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public interface TypeAdapterFactory {
    TypeAdapter create(TypeToken type, Gson gson);
}
