package com.elrizo.tv

import android.app.Application
import app.data.ImportResult
import app.data.PlaylistImporter
import app.net.Downloader
import com.elrizo.tv.data.db.MuskDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.GroupRecord
import okhttp3.OkHttpClient
import repository.ChannelRepository
import repository.GuideRepository
import repository.HistoryRepository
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

    override fun onCreate() {
        super.onCreate()
        database = MuskDatabase.Companion.getInstance(this)
        repository = ChannelRepository(database)
        historyRepository = HistoryRepository(getSharedPreferences("channel_history", MODE_PRIVATE))
        downloader = Downloader(OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
        guide = GuideRepository(filesDir, downloader)
    }

    fun guide(): GuideRepository = guide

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
}
