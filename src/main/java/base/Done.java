package base;

/** Kotlin's Unit under a readable name; VALUE is its only value. */
public final class Done {
    private Done() {}

    public static final Done VALUE = new Done();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
