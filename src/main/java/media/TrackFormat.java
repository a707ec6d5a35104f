package media;

import androidx.media3.common.Format;

/** media3's Format with its sample MIME type as mimeType. */
public final class TrackFormat {
    public final Format format;
    public final String mimeType;

    public TrackFormat(Format format) {
        this.format = format;
        this.mimeType = format.sampleMimeType;
    }
}
