package app.tasks

import com.elrizo.phone.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun periodicPlaybackMonitor(
    scope: CoroutineScope,
    activity: MainActivity,
) {
    // Start the channel collector alongside the loop
    scope.launch { loadChannelsOnStart(activity) }

    // Start periodic check loop, once a minute
    var iterations = 0
    // The first pass runs one minute after start, not at once.
    delay(60_000)
    while (true) {
        // Runs again on every pass for as long as access is missing.
        if (!activity.app.hasAccess()) {
            activity.playback.stopTimers()
            activity.playback.pendingSeekMs = null
            activity.playback.releasePlayer()
            activity.showTrialEnded2()
        }
        // Passes are a minute apart, so passes 60, 120 and so on fall about hourly.
        iterations++
        // Every 60th pass, refresh the status unless a refresh is already running
        if (iterations % 60 == 0) {
            val statusVm = activity.app.statusVm
            if (!statusVm.isRefreshing.get()) {
                statusVm.scope.launch { refreshStatus(statusVm) }
            }
        }
        delay(60_000)
    }
}
