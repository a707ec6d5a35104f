package y2;

/** Kotlin's Unit under the minified name; a is its only value. */
public final class g_2 {
    private g_2() {}

    public static final g_2 a = new g_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
