// Stand-in for Gson's internal TypeAdapters holder: the one constant that JsonElement reads.
package jsonbind;

public abstract class BuiltinAdapters {
    public static final ElementAdapter ELEMENT = new ElementAdapter();
}
