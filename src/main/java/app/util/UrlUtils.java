package app.util;

import kotlin.text.StringsKt;

/** A typed address as the playlist form stores it: trimmed. */
public final class UrlUtils {
    private UrlUtils() {}

    public static String normalize(String url) {
        return StringsKt.trim((CharSequence) url).toString();
    }
}
