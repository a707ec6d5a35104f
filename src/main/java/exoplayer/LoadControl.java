package exoplayer;

import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.DefaultLoadControl;

import upstream.Allocator;

/** media3's DefaultLoadControl with the buffer durations and target size the player build gives. */
public final class LoadControl extends DefaultLoadControl {
    public LoadControl(Allocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int targetBufferBytes) {
        super(allocator.allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, targetBufferBytes, false, 0, false);
    }

    /** DefaultLoadControl.Builder's check of two durations. */
    public static void assertGreaterOrEqual(int value1, int value2, String name1, String name2) {
        Assertions.checkArgument(value1 >= value2, name1 + " cannot be less than " + name2);
    }
}
