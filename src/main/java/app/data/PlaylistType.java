package app.data;

import app.model.Protocol;

/** The playlist's protocol values under the name the playlist screen's buttons use. */
public final class PlaylistType {
    private PlaylistType() {}

    public static final Protocol M3U = Protocol.M3U;
    public static final Protocol XTREAM = Protocol.XTREAM;
}
