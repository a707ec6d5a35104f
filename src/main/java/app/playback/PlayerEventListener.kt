package app.playback

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import com.elrizo.phone.R

/**
 * The player's events for the controller: an error is classified, named under the retry message
 * and retried after ErrorClassifier's back-off, a stream behind the live window starts again at
 * the live edge, a playing stream clears the error state; every change refreshes the screen.
 */
class PlayerEventListener(val controller: PlaybackController) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        val c = controller
        val status = (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
        val kind = ErrorClassifier.classify(error.errorCode, status)
        c.lastError = kind
        val player = c.playerHolder?.player as Player?
        if (kind == PlaybackError.BEHIND_LIVE && player != null) {
            player.seekToDefaultPosition()
            player.prepare()
        } else {
            c.showRetryMessage(ErrorClassifier.backoffDelay(c.retryCount, MAX_RETRY_DELAY_MS))
            c.messageView.append("\n" + c.activity.resources.getStringArray(R.array.playback_errors)[kind.ordinal])
            c.hasShownError = true
        }
        c.resetAction.invoke()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY && controller.errorVisible) {
            controller.stopTimers()
        }
        controller.resetAction.invoke()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val c = controller
        // A live stream paused now is shown at the moment it was paused.
        c.maxPositionMs = if (isPlaying || c.isTimeShifted) 0L else System.currentTimeMillis()
        c.playerView.keepScreenOn = isPlaying
        c.resetAction.invoke()
    }

    companion object {
        /** The longest wait between two retries. */
        const val MAX_RETRY_DELAY_MS = 30_000L
    }
}
