package codec;

import android.os.HandlerThread;

import androidx.media3.common.util.Util;

import com.google.common.base.Supplier;

/** The asynchronous codec adapter's threads for a track type: 0 its callback thread, 1 its queueing thread. */
public final class ThreadSupplier implements Supplier<HandlerThread> {
    public final int trackType;
    public final int kind;

    public ThreadSupplier(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }

    @Override
    public HandlerThread get() {
        String name = kind == 0 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:";
        return new HandlerThread(name + Util.getTrackTypeString(trackType));
    }
}
