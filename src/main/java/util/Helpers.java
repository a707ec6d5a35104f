package util;

/** The string and hash helpers Kotlin's data classes compile to, under the name the rows use. */
public final class Helpers {
    private Helpers() {}

    public static String concat(String start, String value, String end) {
        return start + value + end;
    }

    /** (base + the value's hash, 0 for null) * factor: one step of a data class's hashCode. */
    public static int hashCombine(int base, int factor, String value) {
        return (base + (value == null ? 0 : value.hashCode())) * factor;
    }
}
