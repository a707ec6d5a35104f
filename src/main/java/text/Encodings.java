package text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Kotlin's default charset (kotlin.text.Charsets.UTF_8). */
public final class Encodings {
    private Encodings() {}

    public static final Charset DEFAULT = Charsets.UTF_8;
}
