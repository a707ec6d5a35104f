/*
 * Chooses how media codecs are wrapped for playback. On qualifying platform levels it builds an
 * asynchronous adapter with thread suppliers for the track type. Otherwise it defers to
 * DefaultFactory.
 */
package app.tasks;

import adapters.DefaultFactory;
import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.ThreadSupplier;
import com.elrizo.phone.MainActivity;
import config.CodecConfig;
import media.MimeUtil;
import media.TrackFormat;
import support.AsyncCodecFactory;
import util.Logs;
import util.Platform;

import java.io.IOException;

public final class MediaCodecAdapterFactoryProvider implements CodecAdapterFactory {
    public final MainActivity activity;

    public MediaCodecAdapterFactoryProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public CodecAdapter createAdapter(CodecConfig config) throws IOException {
        // Example: API 29 without the system feature falls through to DefaultFactory, while API 31
        // or later takes the asynchronous path without checking the feature.
        int sdkLevel = Platform.SDK_LEVEL;
        // Asynchronous adapters on API 31+, or on API 28+ Amazon TV devices
        if (sdkLevel >= 23
                && (sdkLevel >= 31 || sdkLevel >= 28 && this.activity.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen"))) {
            int trackType = MimeUtil.trackTypeOf(((TrackFormat) config.format).mimeType);
            Logs.info("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + Platform.trackTypeName(trackType));
            // Both suppliers take the track type. They differ only in the index, 0 for the primary
            // and 1 for the secondary.
            ThreadSupplier primaryThread = new ThreadSupplier(trackType, 0);
            ThreadSupplier secondaryThread = new ThreadSupplier(trackType, 1);
            AsyncCodecFactory factory = new AsyncCodecFactory();
            factory.primaryThread = primaryThread;
            factory.secondaryThread = secondaryThread;
            return factory.createAdapter(config);
        }
        return new DefaultFactory(7).createAdapter(config);
    }
}
