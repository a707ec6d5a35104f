package codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

/** A MediaCodec adapter made by a codec adapter factory (media3's MediaCodecAdapter). */
public final class CodecAdapter {
    public final MediaCodecAdapter adapter;

    public CodecAdapter(MediaCodecAdapter adapter) {
        this.adapter = adapter;
    }
}
