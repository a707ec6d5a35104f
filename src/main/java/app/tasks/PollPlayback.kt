package app.tasks

import com.elrizo.phone.MainActivity
import kotlinx.coroutines.delay

/**
 * Refreshes the now-playing info once a second until the coroutine is cancelled.
 */
internal suspend fun pollPlayback(activity: MainActivity): Nothing {
    // Only cancelling the calling job ends this loop; delay is where cancellation lands.
    while (true) {
        activity.updateNowPlaying()
        delay(1000)
    }
}
