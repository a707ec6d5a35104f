package util;

/** media3's Util: the device's API level. */
public final class Util {
    private Util() {}

    public static final int SDK_INT = androidx.media3.common.util.Util.SDK_INT;
}
