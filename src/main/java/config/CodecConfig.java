/*
 * Wraps a media3 codec configuration and builds a TrackFormat from its format once, at
 * construction, keeping it as an Object field.
 */
package config;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import media.TrackFormat;

/** media3's MediaCodecAdapter.Configuration with its format as a TrackFormat. */
public final class CodecConfig {
    public final MediaCodecAdapter.Configuration configuration;
    public final Object format;

    public CodecConfig(MediaCodecAdapter.Configuration configuration) {
        this.configuration = configuration;
        this.format = new TrackFormat(configuration.format);
    }
}
