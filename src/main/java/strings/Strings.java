package strings;

import kotlin.text.StringsKt;

/** Kotlin's trim and trimStart (kotlin.text). */
public final class Strings {
    private Strings() {}

    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static String trimStart(String text, char... chars) {
        return StringsKt.trimStart(text, chars);
    }
}
