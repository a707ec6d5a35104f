package text;

import kotlin.text.StringsKt;

/** Kotlin's startsWith and replace (kotlin.text). */
public final class StringMatch {
    private StringMatch() {}

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
