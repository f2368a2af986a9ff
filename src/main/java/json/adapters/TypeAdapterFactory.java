package json.adapters;

import reflect.TypeToken;
import jsoncore.Gson;

public interface TypeAdapterFactory {
    /**
     * Receives the requested type and the Gson instance, and returns the adapter for that type.
     */
    TypeAdapter create(TypeToken type, Gson gson);
}
