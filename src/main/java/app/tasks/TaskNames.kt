package app.tasks

import app.category.Category
import app.model.GroupRecord
import app.playback.PlaybackController
import app.playback.RetryLoader
import com.elrizo.phone.MainActivity
import com.elrizo.phone.SettingsActivity
import com.elrizo.tv.ElriZoApp
import exoplayer.ExoPlayerImpl
import exoplayer.PlaybackInfo
import model.Channel
import model.Programme
import update.InstallState
import util.channelKey

// The members of the screens, the player and the records under the names the helpers use.

val MainActivity.app: ElriZoApp get() = app()

val MainActivity.repository get() = repository()

var MainActivity.selectedCategory: Category?
    get() = pendingCategory
    set(value) {
        pendingCategory = value
    }

fun MainActivity.launchCategory(category: Category) = selectCategory(category)

/** Opens [category] and plays the first of [channels] in it; [onLoaded] runs once it is listed. */
fun MainActivity.launchCategory(category: Category, channels: List<Channel>, onLoaded: K2.a_2, defaults: Int) =
    selectCategory(category, channelKey(channels.first()), fromUser = true, onLoaded = onLoaded)

val MainActivity.epgCache get() = programmes

val MainActivity.requestedPage get() = epgGeneration

val MainActivity.timeline get() = guideAdapter()

suspend fun MainActivity.showPlaylists(playlists: List<GroupRecord>) = applyPlaylists(playlists)

fun MainActivity.playFromList(category: Category, channels: List<Channel>, index: Int) = playChannels(category, channels, index)

/** The programme on air on the playing channel, as the options menu acts on it. */
val MainActivity.sleepTimerRecord get() = currentProgramme as app.model.Programme?

/** An update state shown on the main screen (its banner and notice). */
suspend fun MainActivity.updateState(next: InstallState) = UpdateStateBinder(this, 0).emit(next)

val SettingsActivity.app: ElriZoApp get() = getApp()

typealias ProgramAction = ChannelActionRunner

typealias MainAction = ActivityLazyFactory

typealias MainRunnable = ActivityPostAction

typealias MainActivityCollector = MainActivityAction

typealias SettingsActivityCollector = UpdateStateBinder

/** The options menu: each entry runs its action. */
fun OptionsClickListener(kind: Int, options: List<Any>) = ListDialogClickListener(kind, ArrayList(options))

/** The sleep timer's clock. */
object TimeSource {
    fun clock(): Any = ElapsedRealtimeClock.INSTANCE.call()
}

val RetryLoader.duration: Int get() = attempt

val RetryLoader.endTime: Long get() = lastLoadTimeMs

val PlaybackController.currentChannel: Channel? get() = currentChannel()

val PlaybackController.hasArchive: Boolean get() = hasArchive()

val PlaybackController.player get() = playerHolder

/** The screen parts that follow the player: resetTimeline refreshes them. */
val PlaybackController.deps get() = this

fun PlaybackController.resetTimeline() = resetAction.invoke()

fun PlaybackController.playChannel(channel: Channel, resetTimeline: Boolean) = playChannel(channel, resetTimeline)

// media3's player under the names the play/pause action uses: A plays when ready, O sets it, W
// checks the thread, B is the playback state, n0 the playback info with its error f.
fun ExoPlayerImpl.A() = playWhenReady

fun ExoPlayerImpl.O(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)

fun ExoPlayerImpl.W() = verifyApplicationThread()

fun ExoPlayerImpl.B() = playbackState

val ExoPlayerImpl.n0: PlaybackInfo get() = playbackInfo

val PlaybackInfo.f get() = playbackError

val GroupRecord.playlistId: Long get() = id

val GroupRecord.label: String get() = name

val Channel.epgId: String? get() = tvgId

val Channel.channelId: Long get() = id

val Channel.category: String get() = groupTitle

val Programme.endMillis: Long get() = stop

fun ChannelAdapter.refreshPrograms() = refreshAll()

fun ChannelAdapter.indexOf(key: String?) = indexOfKey(key)

/** Asks for the programmes of the rows the channel list shows. */
fun ChannelAdapter.prefetchImages() {
    val list = recyclerView ?: return
    (list.context as MainActivity).prefetchProgrammes(list, this)
}

@Suppress("UNCHECKED_CAST")
var GuideAdapter.rows: List<Any>
    get() = items as List<Any>
    set(value) {
        items = value
    }

var GuideAdapter.nowMillis: Long
    get() = now
    set(value) {
        now = value
    }

var GuideAdapter.cutoffMillis: Long
    get() = archiveStart
    set(value) {
        archiveStart = value
    }

var GuideAdapter.selectedPosition: Int
    get() = livePosition
    set(value) {
        livePosition = value
    }

// The update check and the licence status as the main screen's watchers name them.
val update.UpdateController.events get() = updateState

val update.UpdateController.started get() = refreshStarted

suspend fun update.UpdateController.refreshState() = refresh()

val update.UpdateController.playbackCheckTriggered get() = refreshStarted

val update.UpdateController.playbackScope get() = scope

suspend fun runPlaybackCheck(controller: update.UpdateController) = controller.refresh()

/** A status refresh of the licence, one at a time. */
suspend fun refreshStatus(service: premium.LicenseService) {
    if (!service.isRefreshing.compareAndSet(false, true)) return
    try {
        service.refresh(false)
    } finally {
        service.isRefreshing.set(false)
    }
}

/** The licence clock's ticks, each a moment to check access again. */
val premium.LicenseService.categories get() = nowMillis

// The history of watched channels.
suspend fun saveHistory(store: repository.HistoryRepository, entry: app.model.HistoryEntry) =
    kotlinx.coroutines.withContext(store.dispatcher) { store.add(entry) }

suspend fun resumeStored(store: repository.HistoryRepository, playlistId: Long, name: String, key: String) =
    kotlinx.coroutines.withContext(store.dispatcher) { store.remove(playlistId, key) }

// The playlist form's views under the names its helpers use.
val com.elrizo.phone.PlaylistActivity.binding: databinding.PlaylistBinding get() = b

val databinding.PlaylistBinding.nameInput get() = name

val databinding.PlaylistBinding.serverInput get() = url

val databinding.PlaylistBinding.usernameInput get() = username

val databinding.PlaylistBinding.passwordInput get() = password

val databinding.PlaylistBinding.epgInput get() = epgUrl

val databinding.PlaylistBinding.saveButton get() = save

val databinding.PlaylistBinding.deleteButton get() = loadDefault

val databinding.PlaylistBinding.actionsBar get() = save.parent as android.view.View

val databinding.PlaylistBinding.errorText get() = status

// The settings' readers: the crash report and the raw message, read by their suspendable bodies.
fun readCrashReport(activity: SettingsActivity) = CrashLogReader(activity, null).step(Unit) as String?

fun readDetailsText(activity: SettingsActivity) = RawResourceReader(activity, null).step(Unit) as String
