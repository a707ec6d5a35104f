package exoplayer

import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * media3's ExoPlayer as the controller builds and reads it: built from the builder's settings,
 * with the last playback error kept in playbackInfo and the timeline, seeks and thread check under
 * the names the controller uses. Everything else is the built player's own.
 */
class ExoPlayerImpl private constructor(val player: ExoPlayer) : ExoPlayer by player {
    constructor(builder: ExoPlayerBuilder) : this(builder.build())

    @JvmField
    val playbackInfo = PlaybackInfo()

    @JvmField
    val listeners = util.ListenerSet(player)

    init {
        player.addListener(object : Player.Listener {
            override fun onPlayerErrorChanged(error: PlaybackException?) {
                playbackInfo.playbackError = error
            }
        })
    }

    /** The player is used from the thread it was built on only. */
    fun verifyApplicationThread() {
        check(Looper.myLooper() == applicationLooper) { "Player is accessed on the wrong thread" }
    }

    fun seekTo(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean) = player.seekTo(mediaItemIndex, positionMs)

    fun seekInCurrentItem(seekCommand: Int, positionMs: Long) = player.seekTo(positionMs)

    override fun getCurrentTimeline(): media.Timeline = media.Timeline(player.currentTimeline)
}

/** What the controller reads of the player's state: its last error, null while it plays. */
class PlaybackInfo {
    @JvmField
    var playbackError: PlaybackException? = null
}
