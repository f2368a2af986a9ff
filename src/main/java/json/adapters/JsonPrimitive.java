/*
 * Wraps one JSON boolean, number or string, and each constructor rejects null through
 * Objects.requireNonNull. Numbers compare by value rather than by class: integral types by their
 * long value and other numbers by their double value, while strings and booleans use their own
 * equals. getAsNumber and getAsString convert between the string and number forms as needed.
 */
package json.adapters;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {    public final Serializable value;

    public JsonPrimitive(Boolean value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    public JsonPrimitive(Number value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    public JsonPrimitive(String value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    /**
     * Integral means BigInteger, Long, Integer, Short or Byte. Double, Float and a
     * LazilyParsedNumber value are not, so they take the double path in equals and hashCode.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable value = primitive.value;
        boolean isNumber = value instanceof Number;
        boolean result = false;
        if (isNumber) {
            Number number = (Number)value;
            if (number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte) {
                result = true;
            }
        }

        return result;
    }

    public final Number getAsNumber() {
        Serializable value = this.value;
        if (value instanceof Number) {
            return (Number)value;
        } else if (value instanceof String) {
            // A string value becomes a LazilyParsedNumber, which parses the text only when a
            // number method such as longValue is called on it.
            return new LazilyParsedNumber((String)value);
        } else {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
    }

    public final String getAsString() {
        Serializable value = this.value;
        if (value instanceof String) {
            return (String)value;
        } else if (value instanceof Number) {
            // A number converts through its own toString, so Integer 5 gives "5" and Double 5.0
            // gives "5.0".
            return this.getAsNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean)value).toString();
        } else {
            Class valueClass = value.getClass();
            StringBuilder message = new StringBuilder("Unexpected value type: ");
            message.append(valueClass);
            throw new AssertionError(message.toString());
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return result;
        } else if (other != null) {
            Class otherClass = other.getClass();
            if (JsonPrimitive.class == otherClass) {
                JsonPrimitive otherPrimitive = (JsonPrimitive)other;
                Serializable value = this.value;
                Serializable otherValue = otherPrimitive.value;
                if (value == null) {
                    if (otherValue != null) {
                        result = false;
                    }

                    return result;
                } else if (isIntegral(this) && isIntegral(otherPrimitive)) {
                    if (this.getAsNumber().longValue() != otherPrimitive.getAsNumber().longValue()) {
                        result = false;
                    }

                    return result;
                } else if (value instanceof Number && otherValue instanceof Number) {
                    double doubleValue = this.getAsNumber().doubleValue();
                    double otherDoubleValue = otherPrimitive.getAsNumber().doubleValue();
                    if (doubleValue != otherDoubleValue && (!Double.isNaN(doubleValue) || !Double.isNaN(otherDoubleValue))) {
                        result = false;
                    }

                    return result;
                } else {
                    return value.equals(otherValue);
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        Serializable value = this.value;
        if (value == null) {
            return 31;
        } else {
            long bits;
            if (isIntegral(this)) {
                bits = this.getAsNumber().longValue();
            } else {
                if (!(value instanceof Number)) {
                    return value.hashCode();
                }

                bits = Double.doubleToLongBits(this.getAsNumber().doubleValue());
            }

            // Folds the 64 bits into an int by XOR of the high and low halves. For Long 4294967296
            // (2^32) the high half is 1 and the low half is 0, giving 1.
            return (int)(bits ^ bits >>> 32);
        }
    }
}
