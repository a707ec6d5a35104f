/*
 * Passes checkState straight through to media3's Assertions.checkState; the class cannot be
 * instantiated.
 */
package util;

/** media3's Assertions. */
public final class Assertions {
    private Assertions() {}

    public static void checkState(boolean expression) {
        androidx.media3.common.util.Assertions.checkState(expression);
    }
}
