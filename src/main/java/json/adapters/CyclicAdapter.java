/*
 * Stands in for an adapter that is not built yet, so types that refer to themselves can get an
 * adapter before their real one exists. The delegate field must be set before the first read or
 * write. Until then both calls throw IllegalStateException, and afterwards they forward unchanged.
 */
package json.adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class CyclicAdapter extends TypeAdapter {    public TypeAdapter delegate;

    public CyclicAdapter() {
        super();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // The field is read once into a local, so the null check and the call use the same
        // adapter.
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        } else {
            return delegate.read(in);
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        } else {
            delegate.write(out, value);
        }
    }
}
