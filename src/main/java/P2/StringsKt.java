package P2;

/** Kotlin's String.trim (kotlin.text.StringsKt). */
public final class StringsKt {
    private StringsKt() {}

    public static CharSequence trim(String text) {
        return kotlin.text.StringsKt.trim((CharSequence) text);
    }
}
