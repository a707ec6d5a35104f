package text;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's string functions (kotlin.text) under the name the helpers use. */
public final class StringOps {
    private StringOps() {}

    public static List<String> split(String text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }
}
