package json.adapters;

/**
 * Every constructor passes its message and cause unchanged to RuntimeException.
 */
public final class JsonParseException extends RuntimeException {        public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
