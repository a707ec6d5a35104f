package media;

import androidx.media3.common.C;

/** media3's AudioAttributes for media playback of the given content type (3 is a movie). */
public final class AudioAttributes {
    public final androidx.media3.common.AudioAttributes attributes;

    public AudioAttributes(int contentType) {
        this.attributes = new androidx.media3.common.AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(contentType)
                .build();
    }
}
