/*
 * Creates codec adapters: createAdapter passes the config's media3 configuration to a new
 * synchronous MediaCodec adapter factory and wraps the adapter it returns in a CodecAdapter.
 */
package adapters;

import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

import java.io.IOException;

import codec.CodecAdapter;
import config.CodecConfig;

/** media3's SynchronousMediaCodecAdapter.Factory. */
public final class DefaultFactory {
    public final int kind;

    public DefaultFactory(int kind) {
        this.kind = kind;
    }

    public CodecAdapter createAdapter(CodecConfig config) throws IOException {
        return new CodecAdapter(new SynchronousMediaCodecAdapter.Factory().createAdapter(config.configuration));
    }
}
