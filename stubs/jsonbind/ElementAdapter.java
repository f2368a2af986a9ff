// Stand-in for Gson's internal JSON-element type adapter (TypeAdapters.JSON_ELEMENT's class); JsonElement only holds it in a local.
package jsonbind;

public final class ElementAdapter {
}
