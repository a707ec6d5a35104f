/*
 * Runs the phone main screen: it turns the active playlist into a category strip and channel lists
 * read through Room, plays a chosen list through PlaybackController, and keeps the now-playing
 * bar, the controls overlay and the guide in step with the playing channel. onCreate wires the
 * views and then starts six watcher coroutines in lifecycleScope. Separate jobs (categoryJob,
 * guideJob, controlsJob, progressJob) are each cancelled before a new one of the same kind starts,
 * so two of a kind never run side by side. The playlist, the favourite, hidden and sorted key
 * sets, and the programmes cache are shared state: both channel adapters read the cache through
 * nowOf. updateLayout works out the screen from the playlist, the playing channel and fullscreen;
 * on phones, fullscreen is entered by forcing a rotation and is completed in
 * onConfigurationChanged. Companion functions let outside callers enter the suspend members with
 * an explicit continuation.
 */
package com.elrizo.phone

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.format.DateUtils
import android.view.GestureDetector
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.category.Category
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elrizo.tv.ElriZoApp
import database.ChannelQueryCallable
import databinding.ActivityMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Channel
import model.Playlist
import model.Programme
import app.tasks.ActivityLazyFactory as ActivityAction
import app.tasks.ActivityCallback
import app.tasks.ActivityResultHandler
import app.tasks.MainActivityReference
import app.tasks.NoOpCallback
import phoneui.ActivityRunnable
import app.tasks.CategoryAdapter
import app.tasks.ChannelAdapter
import phoneui.ChannelScrollListener
import phoneui.ClickHandler
import phoneui.ControlsRefreshBlock
import phoneui.DialogClickHandler
import phoneui.EpgWatcher
import phoneui.FetchEpgBlock
import app.tasks.GestureTouchListener
import app.tasks.GuideAdapter
import phoneui.LoadCallback
import phoneui.LoadGuideBlock
import phoneui.OrientationWatcher
import phoneui.PlaybackWatcher
import phoneui.PlaylistWatcher
import phoneui.ProgrammeDialogHandler
import phoneui.ProgressRefreshBlock
import phoneui.SaveFavoriteBlock
import phoneui.SelectCategoryBlock
import phoneui.SleepTimerClock
import phoneui.SleepTimerWatcher
import phoneui.SortChannelsBlock
import phoneui.SwipeGestureListener
import phoneui.Tab
import phoneui.TimelineSeekListener
import phoneui.TrackOptionClickHandler
import phoneui.TrialWatcher
import phoneui.UpdateWatcher
import player.AspectMode
import player.AutoTrackAction
import app.playback.PlaybackController
import player.SelectTrackAction
import player.SleepTimer
import player.TrackOption
import repository.ChannelRepository
import repository.ProgrammesBlock
import repository.RecentChannelsBlock
import tvapp.SavePlaylistBlock
import updates.UpdateInfo
import util.channelKey
import util.programmeProgress
import util.startOfDay
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Main screen on a phone: the player on top with the channel list or the guide below it.
 * In fullscreen the player fills the screen and the channel list comes up as an overlay.
 */
class MainActivity : i.k_2() {

    /**
     * View binding, inflated in onCreate; every view access goes through it, so a member that
     * touches views throws UninitializedPropertyAccessException if it runs before onCreate.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * b is a second name delegated through the property reference, so b and binding read and write
     * the same field; the other "by this::" properties below work the same way.
     */
    var b by this::binding
    /**
     * Created in onCreate; holds the play queue and the playing channel that most methods here ask
     * for.
     */
    lateinit var playback: PlaybackController
    /**
     * The active playlist, read as playlist; null empties the screen in updateLayout and makes
     * selectCategory, loadChannels, setFavorite and onSearchResult return early.
     */
    @JvmField var currentChannel: Playlist? = null
    var playlist by this::currentChannel
    /**
     * Category whose channels the list shows, read as currentCategory; set by selectCategory and
     * used by onChannelClicked.
     */
    @JvmField var pendingCategory: Category? = null
    var currentCategory by this::pendingCategory
    /**
     * Category whose list was last handed to the player; the overlay plays within it and
     * onChannelStarted saves its key.
     */
    var playingCategory: Category? = null
    /**
     * Load started by selectCategory; cancelled when another category is chosen.
     */
    var categoryJob: Job? = null
    /**
     * Read by prefetchProgrammes at the time of asking and passed with each EPG fetch.
     */
    var epgGeneration = 0
    /**
     * Guide load started by loadGuide, which cancels it before starting another one or clearing
     * the guide.
     */
    var guideJob: Job? = null
    /**
     * True while the player fills the screen; set directly on tablets or in landscape, set from
     * onConfigurationChanged on phones, and forced false by updateLayout when nothing plays.
     */
    @JvmField
    var fullscreen = false
    /**
     * Last orientation seen, so onConfigurationChanged changes fullscreen only on a real rotation
     * and not on other configuration changes.
     */
    var lastOrientation = 0
    /** Orientation forced while system auto-rotate is on; null when none is forced. */
    @JvmField var rotationLock: Boolean? = null
    var forcedLandscape by this::rotationLock
    /**
     * Started by forceOrientation when auto-rotate is on and restarted in onStart; onStop disables
     * it through stopOrientationWatcher.
     */
    var orientationWatcher: OrientationWatcher? = null
    /**
     * While false, updateNowPlaying skips the controls part and scheduleControlsHide posts
     * nothing.
     */
    var controlsVisible = false
    var controlsJob: Job? = null
    var progressJob: Job? = null
    /**
     * Read as seeking; while true the timeline is not redrawn and the controls are not hidden.
     * hideControls clears it.
     */
    @JvmField var controlsLocked = false
    var seeking by this::controlsLocked
    @JvmField
    var timelineStart = 0L
    @JvmField
    var timelineEnd = 0L
    /**
     * Programme on air at the playback position, or null when none covers it.
     */
    var currentProgramme: Programme? = null
    /** Key of the channel whose logo is shown, so the logo is loaded only once per channel. */
    var loadedLogoKey: String? = null
    /**
     * Read as sleepTimer; onStart fires it at once if it ran out while the activity was stopped.
     */
    @JvmField var reminder: SleepTimer? = null
    var sleepTimer by this::reminder
    /**
     * Read as updateInfo; announceUpdate shows it as a dialog or a banner.
     */
    @JvmField var trialNotice: UpdateInfo? = null
    var updateInfo by this::trialNotice
    /**
     * elapsedRealtime of the last premium prompt, for the one-second guard in showTrialEnded.
     */
    var lastTrialPrompt = 0L

    /**
     * Lazily yields the SharedPreferences behind prefs(): the saved channel and category, and the
     * per-playlist hidden and A–Z group sets.
     */
    val prefsLazy = lazy(ActivityAction(this, 0))
    /**
     * Lazily yields the DateFormat used by formatTime.
     */
    val timeFormatLazy = lazy(ActivityAction(this, 2))
    /**
     * Main-thread handler; announceUpdate posts its delayed task on it, and onStart removes the
     * sleep timer's pending callback from it.
     */
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val mainHandler = handler
    @JvmField
    val timeFormat = LazyValue(timeFormatLazy)
    /**
     * Category strip contents from buildCategories; applyPlaylists checks restored and saved
     * categories against this list.
     */
    @JvmField
    var categories: List<Category> = emptyList()
    /**
     * Group names of the playlist in repository order, hidden ones included.
     */
    var groups: List<String> = emptyList()
    /**
     * Groups hidden for this playlist, read from prefs under "hidden_groups:" followed by the
     * playlist id.
     */
    @JvmField
    var hiddenGroups = HashSet<String>()
    /**
     * Category keys shown in A–Z order, read from prefs under "sorted_az:" followed by the
     * playlist id; loadChannels sorts only these.
     */
    @JvmField
    var sortedGroups = HashSet<String>()
    /**
     * Favourite channel keys; setFavorite changes the set at once and stores the change in the
     * background.
     */
    @JvmField
    var favorites = HashSet<String>()
    /**
     * Channel keys that loadChannels leaves out of every category.
     */
    @JvmField
    var hiddenChannels = HashSet<String>()
    /** Programme now on air per EPG id; a null value marks a fetch already asked for. */
    val programmes = HashMap<String, Programme?>()
    /**
     * List below the player: each row reads its programme through nowOf, a tap plays the row and a
     * long press opens the channel options.
     */
    @JvmField
    val channelAdapter = ChannelAdapter(
        ::nowOf,
        ActivityCallback(this, 1),
        MainActivityReference(1, this, MainActivity::class.java, "onChannelClicked", "onChannelClicked(I)V", 0, 0, 5),
        MainActivityReference(1, this, MainActivity::class.java, "onChannelLongClicked", "onChannelLongClicked(I)V", 0, 0, 6),
    )
    /**
     * List in the fullscreen overlay, with the same row data; a tap plays within playingCategory
     * and a long press does nothing.
     */
    @JvmField
    val overlayAdapter = ChannelAdapter(
        ::nowOf,
        ActivityCallback(this, 2),
        MainActivityReference(1, this, MainActivity::class.java, "onOverlayClicked", "onOverlayClicked(I)V", 0, 0, 9),
        NoOpCallback(1),
    )
    /**
     * Horizontal category strip; titles come from categoryTitle, a tap selects a category and a
     * long press opens showCategoryOptions.
     */
    @JvmField
    val categoryAdapter = CategoryAdapter(
        ::categoryTitle,
        MainActivityReference(
            1, this, MainActivity::class.java, "onCategoryClicked",
            "onCategoryClicked(Lcom/elrizo/tv/ui/main/Category;)V", 0, 0, 2,
        ),
        MainActivityReference(
            1, this, MainActivity::class.java, "showCategoryOptions",
            "showCategoryOptions(Lcom/elrizo/tv/ui/main/Category;)V", 0, 0, 3,
        ),
    )
    /**
     * Lazily yields the GuideAdapter returned by guideAdapter(); onCreate creates it when it sets
     * up the guide list.
     */
    val guideAdapterLazy = lazy(ActivityAction(this, 6))
    @JvmField
    var tab: Tab = Tab.CHANNELS
    /**
     * Lazily yields the DisplayModeStore that onChannelStarted asks for each channel's display
     * mode.
     */
    val auxiliaryLazy = lazy(ActivityAction(this, 7))
    @JvmField
    val auxiliary = LazyValue(auxiliaryLazy)
    @JvmField var resizeMode: AspectMode = AspectMode.NORMAL
    /**
     * Registered as a field initializer, so it is in place before the activity reaches STARTED, as
     * registerForActivityResult requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 18))
    @JvmField
    val hideControlsRunnable = ActivityRunnable(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before anything else, because every later step reads views through b.
        b = ActivityMainBinding.inflate(layoutInflater)
        setContentView(b.root)
        // Seeds the orientation check, so the first onConfigurationChanged compares against the
        // starting orientation.
        lastOrientation = resources.configuration.orientation

        playback = PlaybackController(this, this, b.playerView, b.playerErrorPanel, b.playerErrorText)
        playback.onChannelStarted = MainActivityReference(
            1, this, MainActivity::class.java, "onChannelStarted",
            "onChannelStarted(Lcom/elrizo/tv/data/model/Channel;)V", 0, 0, 7,
        )
        // playbackAllowed asks the application whether playback may start; a refused start calls
        // showTrialEnded.
        playback.onStateChanged = ActivityAction(this, 1)
        playback.playbackAllowed = app()::playbackAllowed
        playback.onPlaybackBlocked = ::showTrialEnded

        // Both channel lists use vertical managers, which prefetchProgrammes casts to
        // LinearLayoutManager; they have fixed-size rows and no item animations.
        b.channelList.layoutManager = LinearLayoutManager(this)
        b.channelList.adapter = channelAdapter
        b.channelList.setHasFixedSize(true)
        b.channelList.itemAnimator = null
        b.channelList.addOnScrollListener(ChannelScrollListener(this, 0))

        b.overlayChannelList.layoutManager = LinearLayoutManager(this)
        b.overlayChannelList.adapter = overlayAdapter
        b.overlayChannelList.setHasFixedSize(true)
        b.overlayChannelList.itemAnimator = null
        b.overlayChannelList.addOnScrollListener(ChannelScrollListener(this, 1))
        b.overlayCloseButton.setOnClickListener(ClickHandler(this, 22))

        // The category strip scrolls horizontally.
        b.categoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        b.categoryList.adapter = categoryAdapter
        b.categoryList.itemAnimator = null

        b.guideList.layoutManager = LinearLayoutManager(this)
        b.guideList.adapter = guideAdapter()
        b.guideList.itemAnimator = null

        // Swipes over the player need to travel at least 72dp.
        val swipeDistance = resources.displayMetrics.density * 72
        // The gesture area feeds its touches to this detector, and the listener applies the 72dp
        // threshold.
        val detector = GestureDetector(this, SwipeGestureListener(this, swipeDistance))
        b.gestureArea.setOnTouchListener(GestureTouchListener(detector))

        b.controlsOverlay.setOnClickListener(ClickHandler(this, 13))
        b.playerErrorPanel.setOnClickListener(ClickHandler(this, 14))
        b.closeFullscreenButton.setOnClickListener(ClickHandler(this, 15))
        b.fullscreenButton.setOnClickListener(ClickHandler(this, 16))
        b.overlayButton.setOnClickListener(ClickHandler(this, 17))
        b.audioButton.setOnClickListener(ClickHandler(this, 18))
        b.favoriteButton.setOnClickListener(ClickHandler(this, 19))
        b.playPauseButton.setOnClickListener(ClickHandler(this, 20))
        b.aspectButton.setOnClickListener(ClickHandler(this, 21))
        b.subtitlesButton.setOnClickListener(ClickHandler(this, 9))
        b.restartButton.setOnClickListener(ClickHandler(this, 10))
        b.catchupButton.setOnClickListener(ClickHandler(this, 11))
        b.liveButton.setOnClickListener(ClickHandler(this, 12))
        b.timelineSeekBar.setOnSeekBarChangeListener(TimelineSeekListener(this))
        b.channelsTab.setOnClickListener(ClickHandler(this, 0))
        b.guideTab.setOnClickListener(ClickHandler(this, 1))
        b.nowPlayingBar.setOnClickListener(ClickHandler(this, 2))
        b.sleepTimerButton.setOnClickListener(ClickHandler(this, 3))
        b.settingsButton.setOnClickListener(ClickHandler(this, 4))
        b.playlistsButton.setOnClickListener(ClickHandler(this, 5))
        b.addPlaylistButton.setOnClickListener(ClickHandler(this, 6))
        b.emptyStateButton.setOnClickListener(ClickHandler(this, 7))
        b.updateBanner.setOnClickListener(ClickHandler(this, 8))
        // Applies the starting tab to the buttons and panels before any data arrives.
        setTab(Tab.CHANNELS)

        // Registered with this activity as owner, so the callback is tied to its lifecycle.
        onBackPressedDispatcher.addCallback(this, ActivityCallback(this, 0))

        // The watchers run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch(block = PlaylistWatcher(this))
        lifecycleScope.launch(block = EpgWatcher(this))
        lifecycleScope.launch(block = PlaybackWatcher(this))
        lifecycleScope.launch(block = TrialWatcher(this))
        lifecycleScope.launch(block = UpdateWatcher(this))
        lifecycleScope.launch(block = SleepTimerWatcher(this))
    }

    fun selectCategory(
        category: Category,
        channelKey: String? = null,
        fromUser: Boolean = false,
        keepPosition: Boolean = false,
        onLoaded: LoadCallback? = null,
    ) {
        // Without a playlist there is nothing to load, so neither the current category nor the
        // strip changes.
        if (playlist == null) return
        currentCategory = category
        val index = categoryAdapter.positionOf(category)
        // positionOf gives a negative index for a category not in the strip; the strip is then
        // left as it is.
        if (index >= 0) {
            b.categoryList.b0(index)
        }
        // The previous load is cancelled first, so two category loads never run side by side.
        categoryJob?.cancel()
        categoryJob = lifecycleScope.launch(
            block = SelectCategoryBlock(this, category, channelKey, fromUser, keepPosition, onLoaded),
        )
    }

    suspend fun loadChannels(category: Category): List<Channel> {
        // With no playlist the result is an empty list.
        val playlist = this.playlist ?: return emptyList()
        val playlistId = playlist.id
        var channels: List<Channel> = when (category) {
            // Favourites: the stored favourite keys are turned back into channels by the
            // repository.
            Category.Favorites -> {
                val repo = repository()
                repo.channelsByKeys(playlistId, repository().favoriteKeys(playlistId))
            }
            // History: recent keys are read on the history repository's own dispatcher, then
            // turned into channels.
            Category.History -> {
                val repo = repository()
                val history = app().historyRepository
                repo.channelsByKeys(playlistId, withContext(history.dispatcher, RecentChannelsBlock(history, playlistId)))
            }
            // All: every channel of the playlist in playlist order, with searchName selected as an
            // empty literal; playlistId fills the single placeholder.
            Category.All -> {
                val dao = repository().dao
                val query = RoomSQLiteQuery.acquire(
                    "SELECT id, playlistId, name, streamUrl, groupTitle, logoUrl, tvgId, sortOrder, favorite, '' AS searchName, catchupDays, catchupType, catchupSource, channelKey, userOrder, number FROM channels WHERE playlistId = ? ORDER BY sortOrder",
                    1,
                )
                query.bindLong(1, playlistId)
                val signal = CancellationSignal()
                // Runs outside a transaction; with the CancellationSignal, cancelling the
                // coroutine also cancels the query.
                CoroutinesRoom.execute(dao.db, false, signal, ChannelQueryCallable(dao, query, 2))
            }
            is Category.Group -> {
                // A group: channels with that groupTitle, ordered by userOrder and then by
                // sortOrder where userOrder is equal.
                val groupName = category.name
                val dao = repository().dao
                val query = RoomSQLiteQuery.acquire(
                    "SELECT id, playlistId, name, streamUrl, groupTitle, logoUrl, tvgId, sortOrder, favorite, '' AS searchName, catchupDays, catchupType, catchupSource, channelKey, userOrder, number FROM channels WHERE playlistId = ? AND groupTitle = ? ORDER BY userOrder, sortOrder",
                    2,
                )
                query.bindLong(1, playlistId)
                query.bindString(2, groupName)
                val signal = CancellationSignal()
                CoroutinesRoom.execute(dao.db, false, signal, ChannelQueryCallable(dao, query, 1))
            }
            else -> emptyList()
        }
        // Hidden keys are filtered after the query, so every kind of category leaves them out.
        if (hiddenChannels.isNotEmpty()) {
            channels = channels.filter { !hiddenChannels.contains(channelKey(it)) }
        }
        // History always keeps its order; other categories are sorted only when their key is in
        // sortedGroups, and the sort runs on Dispatchers.Default.
        if (!sortedGroups.contains(category.key) || category == Category.History) {
            return channels
        }
        return withContext(Dispatchers.Default, SortChannelsBlock(channels))
    }

    /**
     * Only the first playlist is used; an empty list clears the playlist and both categories,
     * stops playback and hides the controls.
     */
    suspend fun applyPlaylists(playlists: List<Playlist>) {
        val playlist = playlists.firstOrNull()
        if (playlist == null) {
            this.playlist = null
            playingCategory = null
            currentCategory = null
            playback.stop()
            hideControls()
            updateLayout()
            return
        }
        val playlistId = playlist.id
        val previous = this.playlist
        // The source counts as changed only against a previous playlist with a different url,
        // username or password; playback then stops before anything is reloaded.
        val sourceChanged = previous != null &&
            (previous.url != playlist.url || previous.username != playlist.username || previous.password != playlist.password)
        if (sourceChanged) {
            playback.stop()
            hideControls()
        }
        // reload is false only for the same id and source with an unchanged updatedAt. Example:
        // the same playlist emitted again gives false, a newer updatedAt gives true, and another
        // id gives true.
        val samePlaylist = previous != null && playlistId == previous.id && !sourceChanged
        val reload = !(samePlaylist && previous != null && playlist.updatedAt == previous.updatedAt)
        this.playlist = playlist
        val app = app()
        // Saved in the application's scope rather than lifecycleScope.
        app.appScope.launch(block = SavePlaylistBlock(app, playlist))
        app().setActivePlaylist(playlist)

        val hidden = HashSet(repository().hiddenKeys(playlistId))
        val hiddenGroupSet = HashSet(prefs().getStringSet("hidden_groups:" + playlist.id, null) ?: emptySet())
        // Nothing is rebuilt when no reload is due and both hidden sets equal the ones in use;
        // hiding a single channel still rebuilds.
        if (!reload && hidden == hiddenChannels && hiddenGroupSet == hiddenGroups) {
            return
        }
        // Loaded before buildCategories, which reads groups and hiddenGroups.
        favorites = HashSet(repository().favoriteKeys(playlist.id))
        hiddenChannels = hidden
        hiddenGroups = hiddenGroupSet
        sortedGroups = HashSet(prefs().getStringSet("sorted_az:" + playlist.id, null) ?: emptySet())
        groups = repository().groupNames(playlist.id)

        categories = buildCategories()
        categoryAdapter.items = categories
        categoryAdapter.notifyDataSetChanged()

        // The category on screen is kept only for the same playlist and only while it is still in
        // the strip; it is then reselected with its scroll position kept.
        var restored = currentCategory
        if (restored == null || !samePlaylist || !categories.contains(restored)) {
            restored = null
        }
        currentCategory = null
        if (restored != null) {
            selectCategory(restored, keepPosition = true)
        } else {
            // Otherwise the saved value is used: "favorites", "history", "all" or "g:" plus a
            // group name. An unknown value, or a category no longer in the strip (for example
            // "g:News" after News was hidden), counts as none.
            val saved = prefs().getString("category", null)
            var target: Category = Category.All
            val savedCategory: Category? = if (saved != null) {
                val parsed = when {
                    saved == "favorites" -> Category.Favorites
                    saved == "history" -> Category.History
                    saved == "all" -> Category.All
                    saved.startsWith("g:") -> Category.Group(saved.removePrefix("g:"))
                    else -> null
                }
                if (parsed == null || !categories.contains(parsed)) null else parsed
            } else {
                null
            }
            // With no usable saved category, the first group is chosen, or All when no group is
            // visible.
            if (savedCategory == null) {
                val firstGroup = categories.firstOrNull { it is Category.Group }
                if (firstGroup != null) {
                    target = firstGroup
                }
            } else {
                target = savedCategory
            }
            // The saved channel is passed only with a saved category; a fallback target gets none.
            val savedChannel = prefs().getString("channel", null)
            selectCategory(target, if (savedCategory == null) null else savedChannel)
        }
        updateLayout()
    }

    suspend fun updateNowPlaying() {
        // Nothing playing leaves the bar as it is.
        val channel = playback.currentChannel() ?: return
        val now = System.currentTimeMillis()
        val position = playback.currentTime()
        val tvgId = channel.tvgId
        val programmeList: List<Programme> = if (tvgId == null) {
            emptyList()
        } else {
            val epg = app().epgRepository()
            // Programmes for the channel's tvgId at the playback position, read on Dispatchers.IO;
            // a null result counts as empty.
            withContext(Dispatchers.IO, ProgrammesBlock(epg, tvgId, position)) ?: emptyList()
        }
        // The playing channel may have changed while the query ran; a result for the old channel
        // is dropped so it cannot overwrite the new one's bar.
        val current = playback.currentChannel()
        if ((if (current != null) channelKey(current) else null) != channelKey(channel)) {
            return
        }
        var programme = programmeList.firstOrNull()
        // Only the first programme counts, and only if it has started by the playback position.
        if (programme == null || programme.start > position) {
            programme = null
        }
        currentProgramme = programme
        val title = getString(2131820604, channel.number, channel.name)
        b.nowTitle.text = title
        b.nowProgramme.text = if (programme != null) {
            getString(2131820713, formatTime(programme.start), formatTime(programme.stop), programme.title)
        } else {
            getString(2131820712)
        }
        b.nowProgress.visibility = if (programme != null) View.VISIBLE else View.GONE
        if (programme != null) {
            b.nowProgress.progress = programmeProgress(programme, position)
        }
        if (loadedLogoKey != channelKey(channel)) {
            loadedLogoKey = channelKey(channel)
            val size = resources.getDimensionPixelSize(2131165359)
            // The logo is decoded at a fixed pixel size, and the resized result is what goes into
            // the disk cache.
            Glide.with(b.nowLogo)
                .load(channel.logoUrl)
                .override(size, size)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerInside()
                .dontAnimate()
                .into(b.nowLogo)
        }
        // The rest only fills the controls overlay, which is skipped while hidden.
        if (!controlsVisible) return

        b.controlsTitle.text = title
        b.controlsProgramme.text = programme?.title ?: ""
        // With no player, paused is false and the pause icon shows.
        val player = playback.playerHolder?.i as ExoPlayer?
        val paused = player != null && !player.isPlaying
        b.playPauseButton.setImageResource(if (paused) 2131230920 else 2131230919)
        b.playPauseButton.contentDescription = getString(if (paused) 2131820733 else 2131820732)
        // Restart, catch-up and the timeline appear only for seekable streams; the live button
        // appears only while timeshifted.
        val seekVisibility = if (playback.canSeek()) View.VISIBLE else View.GONE
        b.restartButton.visibility = seekVisibility
        b.catchupButton.visibility = seekVisibility
        b.timelineRow.visibility = seekVisibility
        b.liveButton.visibility = if (playback.timeshifted) View.VISIBLE else View.GONE
        // While the user drags the seek bar, the timeline is left alone so the drag is not
        // overwritten.
        if (seeking) return

        // Without a programme the timeline spans the last hour up to now.
        timelineStart = programme?.start ?: (position - 3600000L)
        // The end is the programme's stop, or else the later of now and one minute past the
        // position.
        val end = programme?.stop ?: max(now, 60000 + position)
        timelineEnd = end
        val start = timelineStart
        // At least 1 ms, so a programme whose stop equals its start cannot divide by zero.
        var span = end - start
        if (span < 1L) {
            span = 1L
        }
        // Thousandths of the window, clamped to 0..1000. Example: for 20:00–21:00, a position of
        // 20:15 gives 250, and now at 20:30 gives a secondary progress of 500. Live with no
        // programme gives a span of 3,660,000 ms and progress 983.
        b.timelineSeekBar.progress = ((position - start) * 1000 / span).toInt().coerceIn(0, 1000)
        b.timelineSeekBar.secondaryProgress = ((now - timelineStart) * 1000 / span).toInt().coerceIn(0, 1000)
        b.timelineStart.text = formatTime(timelineStart)
        b.timelineEnd.text = formatTime(timelineEnd)
        // Paused shows the position time, timeshifted shows the position time and how far behind
        // now it is, and anything else shows the live text.
        b.timelineStatus.text = if (paused) {
            val at = DateUtils.formatDateTime(this, position, 32771)
            getString(2131820741, at)
        } else if (playback.timeshifted) {
            val at = DateUtils.formatDateTime(this, position, 32771)
            // Seconds behind now; a negative value becomes 0 before formatElapsedTime.
            val behind = (now - position) / 1000
            val delay = DateUtils.formatElapsedTime(if (behind < 0L) 0L else behind)
            getString(2131820588, at, delay)
        } else {
            getString(2131820714)
        }
    }

    /**
     * Throws ClassCastException if the application is of another class.
     */
    fun app(): ElriZoApp = application as ElriZoApp

    fun prefs(): SharedPreferences = prefsLazy.value as SharedPreferences

    fun repository(): ChannelRepository = app().channelRepository()

    fun guideAdapter(): GuideAdapter = guideAdapterLazy.value as GuideAdapter

    /**
     * Clears seeking too, and stops both the refresh job and any pending hide, so nothing brings
     * the controls back.
     */
    fun hideControls() {
        controlsVisible = false
        seeking = false
        controlsJob?.cancel()
        b.controlsOverlay.removeCallbacks(hideControlsRunnable)
        b.controlsOverlay.visibility = View.GONE
    }

    /** Tablets are told apart by their smallest screen width. */
    fun isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Any running guide load is cancelled first.
     */
    fun loadGuide(scrollToNow: Boolean) {
        guideJob?.cancel()
        val channel = playback.currentChannel()
        // With no channel, the guide is emptied with a window from now to Long.MAX_VALUE, its
        // current index is set at now, and the empty text shows.
        if (channel == null) {
            val adapter = guideAdapter()
            val now = System.currentTimeMillis()
            adapter.programmes = emptyList()
            adapter.windowStart = now
            adapter.windowEnd = Long.MAX_VALUE
            adapter.currentIndex = adapter.indexAt(now)
            adapter.notifyDataSetChanged()
            b.guideEmpty.setText(2131820751)
            b.guideEmpty.visibility = View.VISIBLE
            return
        }
        guideJob = lifecycleScope.launch(block = LoadGuideBlock(channel, this, scrollToNow))
    }

    /** Asks for the programmes of the visible channels and twelve rows either side. */
    fun prefetchProgrammes(view: RecyclerView, adapter: ChannelAdapter) {
        // The cast needs a LinearLayoutManager, which onCreate gives both channel lists.
        val manager = view.layoutManager as LinearLayoutManager
        var first = manager.findFirstVisibleItemPosition()
        // Negative when no row is laid out, for example for an empty list.
        if (first < 0) return
        // Example: rows 30–40 visible in 100 channels give 18..52; rows 0–5 visible in 10 channels
        // give 0..9.
        first -= 12
        if (first < 0) {
            first = 0
        }
        var last = manager.findLastVisibleItemPosition() + 12
        val lastIndex = adapter.channels.size - 1
        if (last > lastIndex) {
            last = lastIndex
        }
        var missing: ArrayList<String>? = null
        for (i in first..last) {
            val tvgId = adapter.channels[i].tvgId
            // A null placeholder goes in before the fetch, so later scrolls do not ask again for
            // an id already requested; nowOf reads the placeholder as unknown.
            if (tvgId != null && !programmes.containsKey(tvgId)) {
                programmes[tvgId] = null
                if (missing == null) {
                    missing = ArrayList()
                }
                missing.add(tvgId)
            }
        }
        if (missing != null) {
            // The generation at the time of asking travels with the fetch.
            val generation = epgGeneration
            lifecycleScope.launch(block = FetchEpgBlock(this, missing, generation))
        }
    }

    /**
     * Null when the channel has no tvgId, when nothing is cached or only the placeholder is, or
     * when the cached programme's stop has passed on the wall clock.
     */
    fun nowOf(channel: Channel): Programme? {
        val tvgId = channel.tvgId ?: return null
        val programme = programmes[tvgId] ?: return null
        return if (programme.stop > System.currentTimeMillis()) programme else null
    }

    fun playChannels(category: Category, channels: List<Channel>, index: Int) {
        // playingCategory is set even for an index out of range; the queue and index change, and
        // playback starts, only for a valid index.
        playingCategory = category
        val controller = playback
        if (index >= 0 && index < channels.size) {
            controller.queue = channels
            controller.queueIndex = index
            controller.playCurrent()
        }
    }

    fun restartProgressUpdates() {
        // The refresh restarts from this call, and the hide countdown is rescheduled with it.
        progressJob?.cancel()
        progressJob = lifecycleScope.launch(block = ProgressRefreshBlock(this))
        scheduleControlsHide()
    }

    /** Hides the controls after four seconds, unless paused or seeking. */
    fun scheduleControlsHide() {
        val overlay = b.controlsOverlay
        // Any earlier pending hide is removed first, so only the latest countdown runs.
        overlay.removeCallbacks(hideControlsRunnable)
        if (!controlsVisible) return
        // A paused player keeps the controls up until hideControls runs.
        val player = playback.playerHolder?.i as ExoPlayer?
        if (player != null && !player.isPlaying) return
        if (!seeking) {
            b.controlsOverlay.postDelayed(hideControlsRunnable, 4000L)
        }
    }

    fun setFavorite(channel: Channel, favorite: Boolean) {
        val playlist = this.playlist ?: return
        val key = channelKey(channel)
        // The in-memory set changes first, so both lists and the button show the new mark before
        // the store finishes.
        if (favorite) {
            favorites.add(key)
        } else {
            favorites.remove(key)
        }
        channelAdapter.refresh()
        overlayAdapter.refresh()
        updateFavoriteButton()
        Toast.makeText(this, if (favorite) 2131820585 else 2131820811, Toast.LENGTH_SHORT).show()
        lifecycleScope.launch(block = SaveFavoriteBlock(this, playlist, channel, favorite))
    }

    fun showControls() {
        // Without a playing channel the controls never show.
        if (playback.currentChannel() == null) return
        controlsVisible = true
        b.controlsOverlay.visibility = View.VISIBLE
        updateFavoriteButton()
        // The refresh job is restarted, so only one refresh runs while the controls show.
        controlsJob?.cancel()
        controlsJob = lifecycleScope.launch(block = ControlsRefreshBlock(this))
        scheduleControlsHide()
    }

    fun showProgrammeDetails(programme: Programme) {
        val now = System.currentTimeMillis()
        val zone = TimeZone.getDefault()
        val start = programme.start
        val stop = programme.stop
        val day = startOfDay(start, zone)
        val root = b.root
        // Whole days between the two midnights, rounded so a 23- or 25-hour day still counts as
        // one. Example: a programme starting at 01:00 tomorrow gives 1.
        val dayOffset = Math.round((day - startOfDay(now, zone)) / 8.64E07).toInt()
        val dayLabel = when (dayOffset) {
            -1 -> root.resources.getString(2131820609)
            0 -> root.resources.getString(2131820607)
            1 -> root.resources.getString(2131820608)
            else -> DateUtils.formatDateTime(root.context, day, 98330)
        }
        val header = getString(2131820814, dayLabel, formatTime(start), formatTime(stop))
        var description = programme.description
        // A blank description is treated like a missing one and replaced by the fallback text.
        if (description != null && description.isBlank()) {
            description = null
        }
        if (description == null) {
            description = getString(2131820721)
        }
        val builder = AlertDialog.Builder(this).setTitle(programme.title)
        builder.setMessage(header + "\n\n" + description)
        builder.setPositiveButton(2131820761, null)
        val channel = playback.currentChannel()
        // The channel is compared through its tvgId with the programme's channelId.
        if (channel?.tvgId == programme.channelId) {
            // Only a programme on air now on the playing channel can be watched from its start.
            if (playback.canSeek() && start <= now && now < stop) {
                builder.setNeutralButton(2131820582, ProgrammeDialogHandler(this, programme, 0))
            }
        }
        builder.show()
    }

    fun setTab(tab: Tab) {
        // Opening the guide tab reloads the guide and scrolls it to now.
        this.tab = tab
        b.channelsTab.isSelected = tab == Tab.CHANNELS
        b.guideTab.isSelected = tab == Tab.GUIDE
        b.channelsPanel.visibility = if (tab == Tab.CHANNELS) View.VISIBLE else View.GONE
        b.guidePanel.visibility = if (tab != Tab.GUIDE) View.GONE else View.VISIBLE
        if (tab == Tab.GUIDE) {
            loadGuide(true)
        }
    }

    fun showTrackPicker(trackType: Int, title: Int, offLabel: Int) {
        val controller = playback
        val offText = getString(offLabel)
        val player = controller.playerHolder?.i as ExoPlayer?
        val options: List<TrackOption>
        if (player != null) {
            val params = player.trackSelectionParameters
            // overridden is true when any override in the current parameters has this track type.
            val overridden = params.overrides.values.any { it.type == trackType }
            val disabled = params.disabledTrackTypes.contains(trackType)
            // Text tracks are "off" when disabled; other types are "auto" without an override.
            val autoSelected = if (trackType == 3) disabled else !overridden
            // The first entry is the off or automatic choice, so real tracks start at index 1 and
            // the dialog always has at least that entry.
            val list = arrayListOf(TrackOption(offText, autoSelected, AutoTrackAction(player, params, trackType)))
            options = list
            // Only groups of this type are listed, and tracks the device cannot play are skipped.
            val groups = player.currentTracks.groups.filter { it.type == trackType }
            for (group in groups) {
                for (i in 0 until group.length) {
                    if (!group.isTrackSupported(i)) continue
                    val format = group.getTrackFormat(i)
                    // Index of this track in the dialog, used in the fallback label; the first
                    // real track becomes "Track 1".
                    val index = list.size
                    val parts = ArrayList<String>()
                    var label = format.label
                    if (label != null) {
                        if (label.isBlank()) {
                            label = null
                        }
                        if (label != null) {
                            parts.add(label)
                        }
                    }
                    var language = format.language
                    if (language != null) {
                        // "und" and blank tags are skipped; a known tag such as "en" is shown by
                        // its display name in the default locale.
                        if (language.isBlank() || language == "und") {
                            language = null
                        }
                        if (language != null) {
                            val displayLanguage = Locale(language).displayLanguage
                            if (!displayLanguage.isBlank()) {
                                language = displayLanguage
                            }
                            parts.add(language)
                        }
                    }
                    val width = format.width
                    if (width > 0) {
                        parts.add(width.toString() + "\u00d7" + format.height)
                    }
                    val channelCount = format.channelCount
                    if (channelCount > 0) {
                        parts.add(
                            when (channelCount) {
                                1 -> "Mono"
                                2 -> "Stereo"
                                6 -> "5.1"
                                8 -> "7.1"
                                else -> "$channelCount ch"
                            },
                        )
                    }
                    val bitrate = format.bitrate
                    if (bitrate > 0) {
                        // Bits per second as megabits with one decimal, for example 2,500,000
                        // becomes "2.5 Mbps".
                        parts.add(String.format("%.1f Mbps", bitrate / 1E06F))
                    }
                    // Repeated parts are dropped, so a label "English" and a language shown as
                    // "English" give a single "English".
                    var text = parts.distinct().joinToString(" \u00b7 ")
                    if (text.isBlank()) {
                        text = "Track $index"
                    }
                    // A track is checked only while an override exists, or for text while text is
                    // enabled; under automatic selection only the first entry is checked.
                    val selected = (overridden || trackType == 3 && !disabled) && group.isTrackSelected(i)
                    list.add(TrackOption(text, selected, SelectTrackAction(player, params, trackType, group, i)))
                }
            }
        } else {
            options = emptyList()
        }
        // Only the off entry, or no player at all, gives a toast and no dialog.
        if (options.size <= 1) {
            Toast.makeText(this, 2131820722, Toast.LENGTH_SHORT).show()
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        val labels = options.map { it.label }.toTypedArray<CharSequence>()
        // -1 when nothing is selected, which leaves every choice unchecked.
        val checked = options.indexOfFirst { it.selected }
        builder.setSingleChoiceItems(labels, checked, TrackOptionClickHandler(options, 0))
        builder.show()
    }

    fun showTrialEnded() {
        // The prompt opens only while the activity is at least STARTED, and at most once a second;
        // SINGLE_TOP avoids stacking a second copy on top of one already shown.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastTrialPrompt >= 1000L) {
                lastTrialPrompt = now
                val intent = Intent(this, PremiumActivity::class.java)
                    .putExtra("trialEnded", true)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
        }
    }

    fun sleepTimerLabel(minutes: Int): String {
        // Examples: 0 gives the off text, 45 gives the minutes form, 120 gives the hours form with
        // 2, and 90 gives hours and minutes as 1 and 30.
        if (minutes <= 0) {
            return getString(2131820854)
        }
        if (minutes < 60) {
            return getString(2131820622, minutes)
        }
        val rest = minutes % 60
        if (rest == 0) {
            return getString(2131820620, minutes / 60)
        }
        return getString(2131820621, minutes / 60, rest)
    }

    fun stopOrientationWatcher() {
        orientationWatcher?.disable()
        orientationWatcher = null
    }

    fun formatTime(time: Long): String = (timeFormatLazy.value as DateFormat).format(Date(time))

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Only a real rotation changes fullscreen; on tablets it never changes here.
        if (orientation != lastOrientation) {
            lastOrientation = orientation
            if (!isTablet()) {
                // On phones, turning to landscape while playing goes fullscreen.
                fullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                    playback.currentChannel() != null
            }
        }
        // The layout is rebuilt on every change, since the screen size feeds the player height.
        updateLayout()
    }

    override fun onStart() {
        // A sleep timer that ran out while stopped is fired before super.onStart; its pending
        // callback is removed first so it cannot run a second time.
        val timer = sleepTimer
        if (timer != null) {
            val expire = timer.onExpired
            if (timer.minutes > 0 && (SleepTimerClock.source.now() as Number).toLong() >= timer.endsAt) {
                timer.owner.activity.handler.removeCallbacks(expire)
                expire.run()
            }
        }
        super.onStart()
        // A forced orientation still in force gets a fresh watcher, since onStop disabled the old
        // one.
        if (forcedLandscape != null) {
            orientationWatcher?.disable()
            val watcher = OrientationWatcher(this)
            watcher.enable()
            orientationWatcher = watcher
        }
    }

    override fun onStop() {
        // The controls are hidden, so none remain on the way back.
        hideControls()
        stopOrientationWatcher()
        super.onStop()
    }

    fun announceUpdate() {
        // Without update info there is nothing to show.
        val info = updateInfo ?: return
        val versionName = info.versionName
        val state = app().updateState
        // Returns before recording the version, so the notice comes again on the next updateLayout
        // outside fullscreen.
        if (fullscreen) return
        val lastVersion = state.lastAnnouncedVersion
        val version = info.versionCode
        // Each version is announced once; recording it first stops a repeat from any later call.
        if (lastVersion >= version) return
        state.lastAnnouncedVersion = version
        // A dialog shows when the version is above 1 and the update is critical or more than one
        // is pending; otherwise a banner shows.
        if (version > 1 && (info.critical || 1 < info.pendingCount)) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(2131820883)
            builder.setMessage(getString(2131820882, versionName))
            builder.setPositiveButton(2131820881, DialogClickHandler(this, 1))
                .setNegativeButton(2131820879, null)
                .show()
            return
        }
        b.updateBanner.text = getString(2131820870, versionName)
        b.updateBanner.visibility = View.VISIBLE
        // A delayed task is posted eight seconds after the banner shows.
        handler.postDelayed(ActivityRunnable(this, 0), 8000L)
    }

    fun setAspectMode(mode: AspectMode) {
        // An unchanged mode leaves the player view untouched.
        if (mode == aspectMode) return
        aspectMode = mode
        b.playerView.setResizeMode(mode.resizeMode)
        b.playerView.setForcedAspect(mode.forcedAspect)
    }

    fun updateLayout() {
        val hasPlaylist = playlist != null
        val playing = hasPlaylist && playback.currentChannel() != null
        // Without a playing channel, fullscreen is always turned off.
        if (!playing) {
            fullscreen = false
        }
        b.emptyState.visibility = if (hasPlaylist) View.GONE else View.VISIBLE
        b.browsePanel.visibility = if (hasPlaylist && !fullscreen) View.VISIBLE else View.GONE
        b.playerContainer.visibility = if (playing) View.VISIBLE else View.GONE
        b.nowPlayingBar.visibility = if (playing) View.VISIBLE else View.GONE
        val params = b.playerContainer.layoutParams as LinearLayout.LayoutParams
        // In fullscreen the player takes all the weight of the remaining height.
        if (fullscreen) {
            params.height = 0
            params.weight = 1.0F
        } else {
            // 16:9 across the width, but never more than 45% of the screen height.
            val displayMetrics = resources.displayMetrics
            val configuration = resources.configuration
            params.weight = 0.0F
            val width = configuration.screenWidthDp.toFloat()
            val density = displayMetrics.density
            // Example: 360dp wide and 640dp high at density 3 gives min(607.5, 864), so 607 px;
            // 780dp by 360dp gives min(1316, 486), so 486 px.
            params.height = min(width * density * 9.0F / 16.0F, configuration.screenHeightDp * density * 0.45F).toInt()
        }
        b.playerContainer.layoutParams = params
        b.closeFullscreenButton.visibility = if (fullscreen) View.VISIBLE else View.GONE
        b.overlayButton.visibility = if (!fullscreen) View.GONE else View.VISIBLE
        b.fullscreenButton.setImageResource(if (fullscreen) 2131230954 else 2131230953)
        b.fullscreenButton.contentDescription = getString(if (fullscreen) 2131820749 else 2131820750)
        // Leaving fullscreen also closes the overlay and empties its list.
        if (!fullscreen) {
            hideOverlay()
        }
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // In fullscreen the system bars hide and come back briefly on a swipe; the update notice
        // is tried only outside fullscreen.
        if (fullscreen) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            return
        }
        controller.show(WindowInsetsCompat.Type.systemBars())
        announceUpdate()
    }

    fun updateFavoriteButton() {
        val channel = playback.currentChannel()
        // Not a favourite when nothing plays.
        val favorite = channel != null && favorites.contains(channelKey(channel))
        b.favoriteButton.setImageResource(if (favorite) 2131230959 else 2131230931)
        b.favoriteButton.contentDescription = getString(if (favorite) 2131820728 else 2131820727)
    }

    fun buildCategories(): List<Category> {
        // The three fixed entries come first, then visible groups in repository order. Example:
        // groups [News, Sports] with Sports hidden give Favorites, History, All, News.
        val fixed = listOf(Category.Favorites, Category.History, Category.All)
        val visibleGroups = groups.filter { !hiddenGroups.contains(it) }
        return fixed + visibleGroups.map { Category.Group(it) }
    }

    /**
     * null and any other kind of category give an empty title.
     */
    fun categoryTitle(category: Category?): String = when (category) {
        Category.Favorites -> getString(2131820600)
        Category.History -> getString(2131820602)
        Category.All -> getString(2131820599)
        is Category.Group -> category.name
        else -> ""
    }

    fun hideOverlay() {
        // Does nothing unless the overlay shows; otherwise its list is emptied so the adapter no
        // longer holds channels.
        if (b.overlayPanel.visibility != View.VISIBLE) return
        b.overlayPanel.visibility = View.GONE
        overlayAdapter.channels = emptyList()
        overlayAdapter.notifyDataSetChanged()
    }

    fun enterFullscreen() {
        if (playback.currentChannel() == null) return
        // A phone in portrait is only turned to landscape here; fullscreen turns on when
        // onConfigurationChanged sees the rotation.
        if (!isTablet() && resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            forceOrientation(true)
            return
        }
        fullscreen = true
        updateLayout()
    }

    fun exitFullscreen() {
        // A phone in landscape is only turned to portrait; the rotation then turns fullscreen off
        // in onConfigurationChanged.
        if (!isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            forceOrientation(false)
            return
        }
        fullscreen = false
        updateLayout()
    }

    fun forceOrientation(landscape: Boolean) {
        requestedOrientation = if (landscape) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Reads the system auto-rotate setting, with 0 (off) when it is missing.
        val autoRotate = Settings.System.getInt(contentResolver, "accelerometer_rotation", 0) == 1
        // The direction is recorded only under auto-rotate; with auto-rotate off the requested
        // orientation stays fixed and no watcher runs.
        forcedLandscape = if (autoRotate) landscape else null
        if (autoRotate) {
            // With auto-rotate on, a watcher hands the orientation back to the sensor later.
            orientationWatcher?.disable()
            val watcher = OrientationWatcher(this)
            watcher.enable()
            orientationWatcher = watcher
            return
        }
        stopOrientationWatcher()
    }

    // The main screen's callbacks (the lists, the search result and the update state).

    /** A row of the channel list plays its channel within the category shown. */
    fun onChannelClicked(position: Int) {
        // No current category means no tap is handled.
        val category = currentCategory ?: return
        playChannels(category, channelAdapter.channels, position)
    }

    /** A row of the fullscreen overlay plays its channel within the list that is playing. */
    fun onOverlayClicked(position: Int) {
        // Falls back to the category on screen when nothing was played yet, and returns when both
        // are null.
        playChannels(playingCategory ?: currentCategory ?: return, overlayAdapter.channels, position)
    }

    /** A long press on a channel offers the favourite mark and hiding the channel. */
    fun onChannelLongClicked(position: Int) {
        // A position outside the list opens nothing.
        val channel = channelAdapter.channels.getOrNull(position) ?: return
        val favorite = favorites.contains(channelKey(channel))
        // The dialog rows follow this list's order; the listener gets the list and acts on the
        // chosen pair.
        val options = arrayListOf<Any>(
            Pair(getString(if (favorite) R.string.favorite_remove else R.string.favorite_add), app.tasks.FavoriteToggleAction(this, channel, favorite, 1)),
            Pair(getString(R.string.channel_hide), app.tasks.ActivityAction(this, channel, 1)),
        )
        AlertDialog.Builder(this).setTitle(channel.name)
            .setItems(options.map { (it as Pair<*, *>).first as CharSequence }.toTypedArray(), app.tasks.ListDialogClickListener(0, options))
            .show()
    }

    fun onCategoryClicked(category: Category) {
        // Tapping the category already shown does nothing.
        if (category != currentCategory) selectCategory(category, fromUser = true)
    }

    /** A long press on a category offers A–Z order (not for History) and hiding a group. */
    fun showCategoryOptions(category: Category) {
        val options = arrayListOf<Any>()
        // History offers no sort and is no group, so a long press on it opens nothing.
        if (category != Category.History) {
            val sorted = sortedGroups.contains(category.key)
            options += Pair(getString(if (sorted) R.string.sort_original else R.string.sort_az), app.tasks.FavoriteToggleAction(this, category, sorted, 0))
        }
        if (category is Category.Group) {
            options += Pair(getString(R.string.group_hide), app.tasks.ActivityAction(this, category, 0))
        }
        if (options.isEmpty()) return
        AlertDialog.Builder(this).setTitle(categoryTitle(category))
            .setItems(options.map { (it as Pair<*, *>).first as CharSequence }.toTypedArray(), app.tasks.ListDialogClickListener(1, options))
            .show()
    }

    /**
     * A channel started: its category and key are saved for the next start, both lists mark it,
     * its display mode is applied, the screen is refreshed and the channel goes into History.
     */
    fun onChannelStarted(channel: Channel) {
        val key = channelKey(channel)
        // The channel key is always saved; the category only when one is playing.
        val editor = prefs().edit().putString("channel", key)
        playingCategory?.let { editor.putString("category", it.key) }
        editor.apply()
        channelAdapter.setSelectedItem(channel)
        overlayAdapter.setSelectedItem(channel)
        val playlist = playlist
        if (playlist != null) {
            // The display mode is looked up by playlist id and channel key.
            setAspectMode((auxiliaryLazy.value as app.playback.DisplayModeStore).modeFor(playlist.id, key))
            lifecycleScope.launch { app.tasks.resumePlayback(this@MainActivity, playlist, channel, true) }
        }
        refreshCategories()
        // On the guide tab, the guide reloads for the new channel.
        if (tab == Tab.GUIDE) {
            loadGuide(true)
        }
    }

    fun onProgrammeClicked(programme: Programme) = showProgrammeDetails(programme)

    /** The search screen's pick: its channel plays, from the programme's start for a replay. */
    fun onSearchResult(result: ActivityResult) {
        val data = result.data
        val key = data?.getStringExtra("channel")
        val playlist = playlist
        // A cancelled pick, a missing key or no playlist opens nothing.
        if (result.resultCode != RESULT_OK || key == null || playlist == null) return
        // hasExtra tells a missing start apart from a start of 0, so a plain pick passes null.
        val start = if (data.hasExtra("start")) data.getLongExtra("start", 0L) else null
        lifecycleScope.launch { app.tasks.showChannelDetail(this@MainActivity, playlist, key, start) }
    }

    /**
     * After a playback change: the now-playing bar and its progress (from now on each second), the
     * controls' hide timer, the favourite mark and the layout.
     */
    fun refreshCategories() {
        restartProgressUpdates()
        updateFavoriteButton()
        updateLayout()
    }

    /** The server settings changed: the licence and the updates are asked again. */
    fun onConfigChanged() {
        val app = app()
        // The licence refresh and the update check each run in a scope owned by the application,
        // not by this activity.
        app.appScope.launch { app.licenseService.refresh(true) }
        app.updateState.scope.launch { app.updateState.refresh() }
    }

    // The same members under the names the Java helpers call.
    fun resetControls() = hideControls()

    fun clearOverlay() = hideOverlay()

    fun scheduleHideControls() = scheduleControlsHide()

    fun showProgrammeInfo(programme: Programme) = showProgrammeDetails(programme)

    fun formatDuration(minutes: Int): String = sleepTimerLabel(minutes)

    fun disableOrientationListener() = stopOrientationWatcher()

    fun loadVisibleLogos(view: RecyclerView, adapter: ChannelAdapter) = prefetchProgrammes(view, adapter)

    fun setResizeMode(mode: AspectMode) = setAspectMode(mode)

    fun showChoiceDialog(trackType: Int, title: Int, offLabel: Int) = showTrackPicker(trackType, title, offLabel)

    fun showTrialNotice() = announceUpdate()

    fun showTrialEnded2() = showTrialEnded()

    companion object {
        /** Constants the helpers read (decompiler leftovers); their values are not used. */
        const val STATE_KEY = 0
        const val UNSET = 0
        const val FLAG = 0

        /** selectCategory with its defaults, as the Java helpers call it (category, then defaults). */
        @JvmStatic
        fun launchCategory(activity: MainActivity, category: Any, channelKey: String?, onLoaded: Any?, defaults: Int) =
            activity.selectCategory(category as Category, channelKey)

        // Calls launchCategory unchanged; onLoaded and defaults are dropped, so fromUser and
        // keepPosition stay false.
        @JvmStatic
        fun `launchCategory$default`(activity: MainActivity, category: Any, channelKey: String?, onLoaded: Any?, defaults: Int) =
            launchCategory(activity, category, channelKey, onLoaded, defaults)

        /** The suspend members entered with a caller's continuation, as their frames call them. */
        @JvmStatic
        fun loadChannels(activity: MainActivity, category: Category?, continuation: Continuation<Any?>): Any? =
            suspend { activity.loadChannels(requireNotNull(category)) }.startCoroutineUninterceptedOrReturn(continuation)

        // Returns the result, or COROUTINE_SUSPENDED when the call suspends and resumes the given
        // continuation later.
        @JvmStatic
        fun updateNowPlaying(activity: MainActivity, continuation: Continuation<Any?>): Any? =
            suspend { activity.updateNowPlaying() }.startCoroutineUninterceptedOrReturn(continuation)

        // A null list fails requireNotNull with IllegalArgumentException before applyPlaylists
        // runs.
        @JvmStatic
        fun applyChannelList(activity: MainActivity, playlists: List<Playlist>?, continuation: Continuation<Any?>): Any? =
            suspend { activity.applyPlaylists(requireNotNull(playlists)) }.startCoroutineUninterceptedOrReturn(continuation)

        /** The update notice held back while in fullscreen. */
        @JvmStatic
        fun showPendingDialog(activity: MainActivity) = activity.announceUpdate()
    }
}
