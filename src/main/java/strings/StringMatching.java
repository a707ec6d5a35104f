package strings;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.contains (kotlin.text). */
public final class StringMatching {
    private StringMatching() {}

    public static boolean contains(String text, String other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
