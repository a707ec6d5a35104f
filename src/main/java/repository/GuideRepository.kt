package repository

import android.util.Xml
import app.net.Downloader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.model.GroupRecord
import model.Programme
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The programme guide of the active playlist: its XMLTV is downloaded into [dir] and read into
 * memory, where the guide, the now-on-air lookups and search find it.
 */
class GuideRepository(val dir: File, val downloader: Downloader) {
    /** Per guide channel id, sorted by start. */
    @Volatile
    var programmes: Map<String, List<Programme>> = emptyMap()
    val mutex = Mutex()

    /** Counts the guides read into memory, so that a screen asks again for what it shows. */
    val loads = MutableStateFlow(0)

    /**
     * Reads the playlist's stored guide, downloading it first when there is none, when it is older
     * than MAX_AGE_MS or older than the playlist's last import. A failed download keeps the copy
     * already stored.
     */
    suspend fun load(playlist: GroupRecord) = mutex.withLock {
        withContext(Dispatchers.IO) {
            val url = playlist.epg
            val file = File(dir, "epg-${playlist.id}.xml")
            val stale = System.currentTimeMillis() - MAX_AGE_MS
            if (url != null && (!file.exists() || file.lastModified() < maxOf(stale, playlist.updatedAt))) {
                val part = File(dir, file.name + ".part")
                try {
                    part.outputStream().use { downloader.fetch(url, LIMIT, it) }
                    part.renameTo(file)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    part.delete()
                }
            }
            programmes = if (url != null && file.exists()) file.inputStream().use { parse(it) } else emptyMap()
            loads.value++
        }
    }

    fun programmesFrom(tvgId: String, position: Long): List<Programme> =
        programmes[tvgId].orEmpty().filter { it.stop > position }

    /** Each channel's programmes that overlap [from, to). */
    fun loadRange(ids: List<String>, from: Long, to: Long): Map<String, List<Programme>> =
        ids.associateWith { id -> programmes[id].orEmpty().filter { it.stop > from && it.start < to } }

    /** The programme on air at [now] per channel; channels with none are left out. */
    fun loadPrograms(ids: List<String>, now: Long): Map<String, Programme> =
        ids.mapNotNull { id -> programmes[id]?.firstOrNull { it.start <= now && now < it.stop }?.let { id to it } }.toMap()

    /** Programmes not yet ended whose title holds the query, soonest first. */
    fun upcoming(limit: Int, now: Long, query: String): List<Programme> =
        matching(query).filter { it.stop > now }.sortedBy { it.start }.take(limit).toList()

    /** Programmes inside [from, to] whose title holds the query, latest first. */
    fun archive(query: String, from: Long, to: Long, limit: Int): List<Programme> =
        matching(query).filter { it.start >= from && it.stop <= to }.sortedByDescending { it.start }.take(limit).toList()

    fun live(limit: Int, now: Long, query: String): List<Programme> =
        matching(query).filter { it.start <= now && now < it.stop }.take(limit).toList()

    fun matching(query: String): Sequence<Programme> =
        programmes.values.asSequence().flatten().filter { it.title.contains(query, ignoreCase = true) }

    companion object {
        const val LIMIT = 256L * 1024 * 1024
        const val MAX_AGE_MS = 12 * 3_600_000L

        /** Reads programmes from XMLTV; one without a channel or a valid start and stop is left out. */
        fun parse(input: InputStream): Map<String, List<Programme>> {
            val parser = Xml.newPullParser()
            parser.setInput(input, null)
            val result = HashMap<String, ArrayList<Programme>>()
            var channel: String? = null
            var start = -1L
            var stop = -1L
            var title: String? = null
            var description: String? = null
            var id = 0L
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "programme" -> {
                            channel = parser.getAttributeValue(null, "channel")
                            start = parseTime(parser.getAttributeValue(null, "start"))
                            stop = parseTime(parser.getAttributeValue(null, "stop"))
                            title = null
                            description = null
                        }
                        // The first title and description count; others are translations.
                        "title" -> if (title == null) title = parser.nextText()
                        "desc" -> if (description == null) description = parser.nextText()
                    }
                } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "programme") {
                    val key = channel
                    if (key != null && start >= 0 && stop > start) {
                        result.getOrPut(key) { ArrayList() }.add(app.model.Programme(++id, key, start, stop, title.orEmpty(), description))
                    }
                }
            }
            return result.mapValues { (_, list) -> list.sortedBy { it.start } }
        }

        /** XMLTV time: "yyyyMMddHHmmss" and an optional "+HHMM" offset (none is UTC); -1 when invalid. */
        fun parseTime(value: String?): Long {
            if (value == null || value.length < 14) return -1
            val format = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val zone = value.substring(14).trim().ifEmpty { "+0000" }
            return try {
                format.parse(value.substring(0, 14) + " " + zone)?.time ?: -1
            } catch (e: ParseException) {
                -1
            }
        }
    }
}
