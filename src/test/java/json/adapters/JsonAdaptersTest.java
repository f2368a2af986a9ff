/*
 * Checks the JSON adapters and tree types with Gson's streaming reader and writer. The plain long
 * adapter LONGS is the delegate that the atomic, null-safe and cyclic adapters wrap, and toJson
 * and fromJson run an adapter over a string. The tree tests build one fixed object to compare
 * equality, hashes and its JSON text.
 */
package json.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public class JsonAdaptersTest {
    // Reads and writes plain longs; fails on a JSON null or a null value.
    private static final TypeAdapter LONGS = new TypeAdapter() {
        @Override
        public Object read(JsonReader in) throws IOException {
            return in.nextLong();
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            out.value(((Number) value).longValue());
        }
    };

    private static String toJson(TypeAdapter adapter, Object value) throws IOException {
        StringWriter text = new StringWriter();
        adapter.write(new JsonWriter(text), value);
        return text.toString();
    }

    private static Object fromJson(TypeAdapter adapter, String json) throws IOException {
        return adapter.read(new JsonReader(new StringReader(json)));
    }

    @Test
    public void atomicLongAndArrayGoToJsonAndBack() throws IOException {
        // The second argument selects the form, as these tests show: 0 a single AtomicLong, 1 an
        // AtomicLongArray as a JSON array, 2 a null-safe wrapper.
        TypeAdapter single = new AtomicLongAdapter(LONGS, 0);
        assertEquals("42", toJson(single, new AtomicLong(42)));
        assertEquals(42L, ((AtomicLong) fromJson(single, "42")).get());

        TypeAdapter array = new AtomicLongAdapter(LONGS, 1);
        assertEquals("[1,-2,3]", toJson(array, new AtomicLongArray(new long[] {1, -2, 3})));
        AtomicLongArray read = (AtomicLongArray) fromJson(array, "[5,6]");
        assertArrayEquals(new long[] {5, 6}, new long[] {read.get(0), read.get(1)});
        assertEquals(2, read.length());
        assertEquals("[]", toJson(array, new AtomicLongArray(0)));
        assertEquals(0, ((AtomicLongArray) fromJson(array, "[]")).length());
    }

    @Test
    public void nullSafeAdapterKeepsNullsFromTheDelegate() throws IOException {
        // Form 2 writes and reads JSON null itself and hands any other value to LONGS, so 7 passes
        // through unchanged.
        TypeAdapter nullSafe = new AtomicLongAdapter(LONGS, 2);
        assertEquals("null", toJson(nullSafe, null));
        assertNull(fromJson(nullSafe, "null"));
        assertEquals("7", toJson(nullSafe, 7L));
        assertEquals(7L, fromJson(nullSafe, "7"));
    }

    @Test
    public void cyclicAdapterFailsUntilItsDelegateIsSet() throws IOException {
        CyclicAdapter cyclic = new CyclicAdapter();
        // Without a delegate both directions throw IllegalStateException; once delegate is
        // assigned, both directions work.
        assertThrows(IllegalStateException.class, () -> fromJson(cyclic, "5"));
        assertThrows(IllegalStateException.class, () -> toJson(cyclic, 5L));
        cyclic.delegate = LONGS;
        assertEquals(5L, fromJson(cyclic, "5"));
        assertEquals("5", toJson(cyclic, 5L));
    }

    @Test
    public void treeEqualityHashAndLookups() {
        // Numbers compare by value whatever their boxed type: int 1, long 1 and double 1.0 are
        // equal, NaN equals NaN, and a string never equals a number with the same digits.
        assertEquals(new JsonPrimitive(1), new JsonPrimitive(1L));
        assertEquals(new JsonPrimitive(1).hashCode(), new JsonPrimitive(1L).hashCode());
        assertEquals(new JsonPrimitive(1), new JsonPrimitive(1.0));
        assertEquals(new JsonPrimitive(Double.NaN), new JsonPrimitive(Double.NaN));
        assertNotEquals(new JsonPrimitive("1"), new JsonPrimitive(1));
        // A string primitive still parses as a number on request.
        assertEquals(2.5, new JsonPrimitive("2.5").getAsNumber().doubleValue(), 0);
        assertEquals("3", new JsonPrimitive(3).getAsString());

        JsonObject first = object(new JsonPrimitive(1), "x");
        JsonObject second = object(new JsonPrimitive(1L), "x");
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        // Lookup by key finds the long 1, which equals the int 1.
        assertEquals(new JsonPrimitive(1), second.members.get("n"));
        assertNotEquals(first, object(new JsonPrimitive(1), "y"));
        assertEquals(JsonNull.INSTANCE, new JsonNull());
    }

    @Test
    public void treeWritesItselfAsJson() {
        // The expected text relies on members keeping their insertion order, n before a, and on
        // JsonNull writing as null.
        assertEquals("{\"n\":1,\"a\":[true,\"x\",null]}", object(new JsonPrimitive(1), "x").toString());
    }

    // {"n": n, "a": [true, text, null]}
    private static JsonObject object(JsonPrimitive n, String text) {
        JsonArray array = new JsonArray();
        array.elements.add(new JsonPrimitive(true));
        array.elements.add(new JsonPrimitive(text));
        array.elements.add(JsonNull.INSTANCE);
        JsonObject object = new JsonObject();
        object.members.put("n", n);
        object.members.put("a", array);
        return object;
    }
}
