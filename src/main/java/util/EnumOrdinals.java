package util;

/**
 * Int-backed enums: values are numbered from 1, ordinals from 0.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /** The values of an enum with n constants: {1, 2, ..., n}. */
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of a value, e.g. 1 gives 0. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
