package upstream;

import androidx.media3.common.C;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

/** media3's DefaultAllocator as DefaultLoadControl makes it: trimmed on reset, 64 KiB segments. */
public final class Allocator {
    public final DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
}
