package phoneui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.ChannelSortCoroutine
import app.tasks.configStartJob
import app.tasks.delayedInitJob
import app.tasks.delayedPlaybackCheck
import app.tasks.guideRefreshJob
import app.tasks.loadPlaylistItems
import app.tasks.periodicRefreshStarter
import app.tasks.playlistWatchStarter
import app.tasks.pollPlayback
import app.tasks.programMergeJob
import app.tasks.startupSequence
import app.category.Category
import com.elrizo.phone.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.Channel
import model.Playlist
import util.channelKey

/** The main screen's coroutines under the names MainActivity launches them by; each runs its app.tasks body. */
class SelectCategoryBlock(
    val activity: MainActivity,
    val category: Category,
    val channelKey: String?,
    val fromUser: Boolean,
    val keepPosition: Boolean,
    val onLoaded: LoadCallback?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        loadPlaylistItems(activity, category, channelKey, fromUser, keepPosition, onLoaded?.let { { it() } })
}

class LoadGuideBlock(val channel: Channel, val activity: MainActivity, val scrollToNow: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.guideRefreshJob(channel, scrollToNow)
}

class FetchEpgBlock(val activity: MainActivity, val tvgIds: ArrayList<String>, val generation: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.programMergeJob(tvgIds, generation)
}

class ProgressRefreshBlock(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pollPlayback(activity)
}

typealias ControlsRefreshBlock = ProgressRefreshBlock

class PlaylistWatcher(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.playlistWatchStarter()
}

/**
 * The periodic refresh; and each guide the application reads in starts a new generation, in which
 * the rows asked for before it ask again and a guide tab that shows loads again.
 */
class EpgWatcher(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            activity.app().guide().loads.collect {
                activity.epgGeneration++
                activity.programmes.values.removeAll { it == null }
                activity.prefetchProgrammes(activity.binding.channelList, activity.channelAdapter)
                if (activity.tab == Tab.GUIDE) activity.loadGuide(true)
            }
        }
        activity.periodicRefreshStarter()
    }
}

class PlaybackWatcher(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delayedPlaybackCheck(activity)
}

class TrialWatcher(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startupSequence(activity)
}

/** The update state and, while started, changes of the server settings. */
class UpdateWatcher(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.configStartJob() }
        activity.delayedInitJob()
    }
}

/**
 * While the screen is started, fires a sleep timer whose end has passed on the elapsed-realtime
 * clock, like onStart does for one that ran out while the screen was stopped.
 */
class SleepTimerWatcher(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        while (true) {
            val timer = activity.sleepTimer
            if (timer != null && timer.attempt > 0 && (SleepTimerClock.source.call() as Number).toLong() >= timer.lastLoadTimeMs) {
                activity.handler.removeCallbacks(timer.retryTask)
                timer.retryTask.run()
            }
            delay(1000)
        }
    }
}

/** Stores the favourite mark the screen already shows. */
class SaveFavoriteBlock(val activity: MainActivity, val playlist: Playlist, val channel: Channel, val favorite: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.repository().setFavorite(playlist.id, channelKey(channel), favorite)
}

/** The channels sorted by name, ignoring case, off the main thread. */
@Suppress("UNCHECKED_CAST")
fun SortChannelsBlock(channels: List<Channel>) = ChannelSortCoroutine(channels, null) as suspend CoroutineScope.() -> List<Channel>
