package codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import java.io.IOException;

import config.CodecConfig;

/** media3's MediaCodecAdapter.Factory as the app's factory is written: over CodecConfig and CodecAdapter. */
public interface CodecAdapterFactory extends MediaCodecAdapter.Factory {
    CodecAdapter createAdapter(CodecConfig config) throws IOException;

    @Override
    default MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
        return createAdapter(new CodecConfig(configuration)).adapter;
    }
}
