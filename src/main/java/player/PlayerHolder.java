package player;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;

import app.playback.StreamType;

/**
 * The controller's one player (its i under the helpers' name) and the renderers factory it was
 * built with. load puts a stream URL into it: HLS or progressive by type, from startPositionMs when
 * autoPlay is set (archive) or at the live edge otherwise.
 */
public final class PlayerHolder {
    public Object player;
    public Object renderersFactory;

    public Object getI() {
        return player;
    }

    public void load(String url, boolean autoPlay, boolean userInitiated, long startPositionMs, StreamType type) {
        ExoPlayer exoPlayer = (ExoPlayer) player;
        boolean fresh = exoPlayer.getMediaItemCount() == 0;
        MediaItem item = new MediaItem.Builder()
                .setUri(url)
                .setMimeType(type == StreamType.HLS ? MimeTypes.APPLICATION_M3U8 : null)
                .build();
        exoPlayer.setMediaItem(item, autoPlay ? startPositionMs : C.TIME_UNSET);
        exoPlayer.prepare();
        // A stream the user asked for, an archive position or a new player plays at once; a
        // reload after an error keeps a pause.
        if (userInitiated || autoPlay || fresh) {
            exoPlayer.setPlayWhenReady(true);
        }
    }
}
