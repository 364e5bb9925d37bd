package com.util;

public final class MathUtils {
    private MathUtils() {
    }

    /** Returns value limited to the range [min, max]. */
    public static <T extends Comparable<T>> T clamp(T value, T min, T max) {
        if (value.compareTo(min) < 0) {
            return min;
        }
        if (value.compareTo(max) > 0) {
            return max;
        }
        return value;
    }
}
