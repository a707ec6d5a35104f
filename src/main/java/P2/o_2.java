package P2;

import kotlin.text.StringsKt;

/** Kotlin's String.startsWith (kotlin.text). */
public final class o_2 {
    private o_2() {}

    public static boolean S(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
