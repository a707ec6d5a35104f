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

    /** Kotlin's lineSequence: the lines of the text, each handed on as it is. */
    public static sequences.MappedSequence lines(String text) {
        return new sequences.MappedSequence(new sequences.ItemSequence(StringsKt.lines(text)), new SameLine());
    }

    public static char last(CharSequence text) {
        return StringsKt.last(text);
    }

    static final class SameLine extends runtime.LambdaBase implements functions.UnaryCallable {
        SameLine() {
            super(1);
        }

        @Override
        public Object invoke(Object line) {
            return line;
        }
    }
}
