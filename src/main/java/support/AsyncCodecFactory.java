package support;

import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;

import java.io.IOException;

import codec.CodecAdapter;
import codec.ThreadSupplier;
import config.CodecConfig;

/** media3's asynchronous MediaCodec adapters (DefaultMediaCodecAdapterFactory forced asynchronous), on its two threads. */
public final class AsyncCodecFactory {
    public ThreadSupplier primaryThread;
    public ThreadSupplier secondaryThread;

    public CodecAdapter createAdapter(CodecConfig config) throws IOException {
        DefaultMediaCodecAdapterFactory factory = new DefaultMediaCodecAdapterFactory(null, primaryThread, secondaryThread).forceEnableAsynchronous();
        return new CodecAdapter(factory.createAdapter(config.configuration));
    }
}
