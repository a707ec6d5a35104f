package com.elrizo.tv

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.pm.PackageInfoCompat
import api.ApiClient
import api.DeviceStore
import app.data.ImportResult
import app.data.PlaylistImporter
import app.net.Downloader
import com.elrizo.tv.data.db.MuskDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.GroupRecord
import okhttp3.OkHttpClient
import premium.LicenseService
import repository.ChannelRepository
import repository.GuideRepository
import repository.HistoryRepository
import update.ReleaseSync
import update.UpdateController
import update.UpdateRepository
import java.io.File
import java.util.concurrent.TimeUnit

/** The application: opens the database and holds the repositories every screen reads. */
class ElriZoApp : Application() {
    /** Work that must finish even when the screen that started it goes away. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    lateinit var database: MuskDatabase
    lateinit var repository: ChannelRepository
    lateinit var historyRepository: HistoryRepository
    lateinit var downloader: Downloader
    lateinit var guide: GuideRepository
    lateinit var apiClient: ApiClient
    lateinit var deviceStore: DeviceStore
    lateinit var licenseService: LicenseService
    lateinit var updateRepository: UpdateRepository
    lateinit var updateState: UpdateController

    override fun onCreate() {
        super.onCreate()
        database = MuskDatabase.Companion.getInstance(this)
        historyRepository = HistoryRepository(getSharedPreferences("channel_history", MODE_PRIVATE))
        downloader = Downloader(OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
        guide = GuideRepository(filesDir, downloader)
        val settings = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
        repository = ChannelRepository(database, settings, historyRepository)
        settings.registerOnSharedPreferenceChangeListener(settingsListener)
        apiClient = ApiClient(downloader.client) { settings.getString(API_URL, null) ?: DEFAULT_API_URL }
        deviceStore = DeviceStore(getSharedPreferences("device", MODE_PRIVATE))
        licenseService = LicenseService(getSharedPreferences("licence", MODE_PRIVATE), apiClient, deviceStore)
        val updates = getSharedPreferences("updates", MODE_PRIVATE)
        val installed = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()
        updateRepository = UpdateRepository(updates, downloader, { settings.getString(UPDATE_URL, null) ?: DEFAULT_UPDATE_URL }, installed)
        updateState = UpdateController(this, appScope, updateRepository, downloader.client, updates)
        // The crash report the settings show: when the app stopped, and why.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            runCatching { File(filesDir, "last_crash.txt").writeText("time=${System.currentTimeMillis()}\n${error.stackTraceToString()}") }
            crashHandler?.uncaughtException(thread, error)
        }
    }

    /** The trial gate: playback only while this is true. */
    fun hasAccess(): Boolean = licenseService.hasAccess()

    fun isPremium(): Boolean = licenseService.isPremium()

    fun guide(): GuideRepository = guide

    // The same parts under the names the screens and their helpers use.
    fun channelRepository(): ChannelRepository = repository

    fun catalog(): ChannelRepository = repository

    val groupRepository: ChannelRepository get() = repository

    fun epgRepository(): GuideRepository = guide

    fun guideRepository(): GuideRepository = guide

    fun playbackAllowed(): Boolean = hasAccess()

    /** The history of channels watched. */
    val store: HistoryRepository get() = historyRepository

    val playerEngine: UpdateController get() = updateState

    val playbackVm: UpdateController get() = updateState

    val statusVm: LicenseService get() = licenseService

    val channelsVm: LicenseService get() = licenseService

    val expiryState: LicenseService get() = licenseService

    /** The release list's sync: the settings show when it last ran. */
    val syncService: ReleaseSync get() = ReleaseSync(updateRepository)

    /** Counts changes of the settings (the server addresses), so screens can act on them. */
    val configVersion = MutableStateFlow(0L)

    private val settingsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> configVersion.value++ }

    /** Reads the stored licence state again, as the other screens may have changed it. */
    fun load() = licenseService.reload()

    fun initialize() = load()

    /**
     * Downloads and reads the playlist, then stores it with its channels (replacing the stored
     * playlist). The guide address typed by the user wins over the one the source names.
     */
    suspend fun importPlaylist(record: GroupRecord, cacheDir: File): ImportResult {
        val parsed = withContext(Dispatchers.IO) { PlaylistImporter(downloader).read(record, cacheDir) }
        val stored = repository.save(record.copy(epg = record.epg ?: parsed.epgUrl), parsed.channels)
        return ImportResult(stored, parsed.channels.size, parsed.skipped)
    }

    /** The playlist the main screen shows: its guide is loaded in the background. */
    fun setActivePlaylist(playlist: GroupRecord) {
        appScope.launch { guide.load(playlist) }
    }

    companion object {
        /** Settings (default preferences): the update server's release list and the device/licence API. */
        const val UPDATE_URL = "update_url"
        const val API_URL = "api_url"
        const val DEFAULT_UPDATE_URL = "https://app.example/updates.json"
        const val DEFAULT_API_URL = "https://app.example/api"
    }
}
