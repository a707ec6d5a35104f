package util;

import androidx.media3.common.util.Util;

/** media3's Util: the API level and a track type's name. */
public final class Platform {
    private Platform() {}

    public static final int SDK_LEVEL = Util.SDK_INT;

    public static String trackTypeName(int trackType) {
        return Util.getTrackTypeString(trackType);
    }
}
