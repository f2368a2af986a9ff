package json.adapters;

import errors.JsonRuntimeException;

/**
 * Every constructor passes its message and cause unchanged to JsonRuntimeException.
 */
public final class JsonParseException extends JsonRuntimeException {        public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
