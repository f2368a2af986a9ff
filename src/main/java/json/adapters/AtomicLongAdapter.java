/*
 * Converts between JSON numbers or number arrays and AtomicLong or AtomicLongArray values, or adds
 * null handling around another adapter, depending on the kind given to the constructor. In every
 * kind the delegate reads and writes each single value. This class adds the atomic wrapping, the
 * array brackets and the null tokens around it.
 */
package json.adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

// kind 0: AtomicLong, kind 1: AtomicLongArray, otherwise a null-safe wrapper around the delegate
public final class AtomicLongAdapter extends TypeAdapter {    public final int kind;
    /**
     * Adapter for single values. In kinds 0 and 1 its read must return a Number, because the
     * result is cast without a check.
     */
    public final TypeAdapter delegate;


    public AtomicLongAdapter(TypeAdapter delegate, int kind) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        switch(this.kind) {
        case 0:
            Number number = (Number)this.delegate.read(in);
            return new AtomicLong(number.longValue());
        case 1:
            // The array length is not known until endArray, so the values go into a list first and
            // are then copied into a fixed-size AtomicLongArray. For input [3, 7] the list holds 3
            // and 7 and the array gets length 2.
            ArrayList<Long> list = new ArrayList<>();
            in.beginArray();
            while(in.hasNext()) {
                list.add(Long.valueOf(((Number)this.delegate.read(in)).longValue()));
            }
            in.endArray();
            int size = list.size();
            AtomicLongArray array = new AtomicLongArray(size);
            for (int i = 0; i < size; i++) {
                array.set(i, list.get(i));
            }
            return array;
        default:
            Object value;
            // When peek reports NULL, the token is consumed with nextNull and null is returned
            // without calling the delegate.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                value = null;
            } else {
                value = this.delegate.read(in);
            }
            return value;
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        switch(this.kind) {
        case 0:
            // The current value is unboxed and passed as a Long, so the JSON holds a plain number
            // rather than an object.
            Long longValue = ((AtomicLong)value).get();
            this.delegate.write(out, longValue);
            return;
        case 1:
            AtomicLongArray array = (AtomicLongArray)value;
            out.beginArray();
            int length = array.length();
            int index = 0;

            while(true) {
                if (index >= length) {
                    out.endArray();
                    return;
                }

                Long element = array.get(index);
                this.delegate.write(out, element);
                ++index;
            }
        default:
            if (value == null) {
                out.nullValue();
            } else {
                this.delegate.write(out, value);
            }
        }

    }
}
