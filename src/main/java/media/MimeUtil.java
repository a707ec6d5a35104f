/*
 * Maps a MIME type string to media3's track type constant.
 */
package media;

import androidx.media3.common.MimeTypes;

/** media3's MimeTypes.getTrackType. */
public final class MimeUtil {
    private MimeUtil() {}

    public static int trackTypeOf(String mimeType) {
        return MimeTypes.getTrackType(mimeType);
    }
}
