/*
 * Passes info messages straight to media3's Log.i under the given tag.
 */
package util;

import androidx.media3.common.util.Log;

/** media3's Log. */
public final class Logs {
    private Logs() {}

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
