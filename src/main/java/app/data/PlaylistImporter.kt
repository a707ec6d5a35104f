/*
 * Turns a stored playlist record into channel entries. read chooses, by protocol, between the
 * Xtream JSON API and a downloaded M3U file, and it refuses a result with no channels. Both paths
 * feed Entries.add, which trims each entry, drops repeats by the channelKey of group and title,
 * counts the rejects and numbers the kept channels. Every download goes through the Downloader
 * capped at LIMIT bytes (32 MiB). The companion's helpers read EXTINF attributes, display names
 * and JSON text values.
 */
package app.data

import app.model.Protocol
import app.net.Downloader
import app.net.HttpStatusException
import model.Channel
import app.model.GroupRecord
import org.json.JSONArray
import org.json.JSONObject
import util.channelKey
import java.io.File
import java.net.URLEncoder

/** What an import found: the channels to store (playlist id 0), those skipped, and the guide address. */
class ParsedPlaylist(val channels: List<Channel>, val skipped: Int, val epgUrl: String?)

/** The counts the playlist screen shows after a successful import. */
class ImportResult(val playlist: GroupRecord, val added: Int, val skipped: Int)

/**
 * Reads a playlist from its source: an M3U file, or an Xtream server's live streams. An entry is
 * skipped when it has no stream address, or when an earlier one has the same group and name.
 */
class PlaylistImporter(val downloader: Downloader) {

    /**
     * A source whose entries were all skipped still throws EmptyResultException, so a skipped
     * count is only returned together with at least one channel.
     */
    fun read(record: GroupRecord, cacheDir: File): ParsedPlaylist {
        val parsed = if (record.protocol == Protocol.XTREAM) readXtream(record) else readM3u(record.server, cacheDir)
        if (parsed.channels.isEmpty()) throw EmptyResultException()
        return parsed
    }

    /**
     * The download goes to a temp file in cacheDir and its lines are read lazily from there. The
     * finally deletes the file whether fetching or parsing succeeded or threw.
     */
    fun readM3u(url: String, cacheDir: File): ParsedPlaylist {
        val file = File.createTempFile("playlist", ".m3u", cacheDir)
        try {
            file.outputStream().use { downloader.fetch(url, LIMIT, it) }
            return file.bufferedReader().useLines { parseM3u(it) }
        } finally {
            file.delete()
        }
    }

    /**
     * An EXTINF line is held in info until the next non-comment line, which becomes its URL. Each
     * of these counts as one skip: an EXTINF followed by another EXTINF, a URL with no EXTINF
     * before it, and an EXTINF left at the end. For example, EXTINF, EXTINF, url gives one skip
     * and one channel built from the second EXTINF.
     */
    fun parseM3u(lines: Sequence<String>): ParsedPlaylist {
        val channels = Entries()
        var epgUrl: String? = null
        var info: String? = null
        var extGroup: String? = null
        for (raw in lines) {
            val line = raw.trim()
            when {
                // url-tvg wins over x-tvg-url. A later EXTM3U line replaces the guide address,
                // with null if it carries neither attribute.
                line.startsWith("#EXTM3U") -> attributes(line).let { epgUrl = it["url-tvg"] ?: it["x-tvg-url"] }
                line.startsWith("#EXTINF") -> {
                    if (info != null) channels.skipped++
                    info = line
                    // This reset makes an EXTGRP line apply only to the EXTINF it follows.
                    extGroup = null
                }
                line.startsWith("#EXTGRP:") -> extGroup = line.substring(8).trim()
                // This branch comes before the URL branches, so a directive or comment line is
                // never taken as a stream address.
                line.isEmpty() || line.startsWith("#") -> Unit
                info == null -> channels.skipped++
                else -> {
                    val attrs = attributes(info)
                    // The title is the text after the unquoted comma, or tvg-name when that text
                    // is blank. group-title takes precedence over EXTGRP.
                    val title = displayName(info).ifBlank { attrs["tvg-name"].orEmpty() }
                    val group = attrs["group-title"] ?: extGroup ?: ""
                    channels.add(
                        title, line, group, attrs["tvg-logo"], attrs["tvg-id"], attrs["catchup-days"]?.toIntOrNull() ?: 0,
                        attrs["catchup"], attrs["catchup-source"], attrs["tvg-chno"]?.toIntOrNull(),
                    )
                    info = null
                }
            }
        }
        if (info != null) channels.skipped++
        return ParsedPlaylist(channels.list, channels.skipped, epgUrl?.takeIf { it.isNotBlank() })
    }

    fun readXtream(record: GroupRecord): ParsedPlaylist {
        val base = record.server.trim().trimEnd('/')
        val username = record.username.orEmpty()
        val password = record.password.orEmpty()
        // The URL-encoded credentials are reused in the API, category, stream and guide addresses.
        val login = "username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
        val api = "$base/player_api.php?$login"
        // A server that answers the login without auth 1 refused it.
        val user = JSONObject(downloader.text(api, LIMIT)).optJSONObject("user_info")
        // A missing user_info also counts as a refusal. Both cases surface as status 401, the same
        // as a server that rejected the request.
        if (user == null || user.optInt("auth") != 1) throw HttpStatusException(401)
        val groups = HashMap<String, String>()
        val categories = JSONArray(downloader.text("$api&action=get_live_categories", LIMIT))
        for (i in 0 until categories.length()) {
            val category = categories.getJSONObject(i)
            groups[category.optString("category_id")] = category.optString("category_name")
        }
        val streams = JSONArray(downloader.text("$api&action=get_live_streams", LIMIT))
        val channels = Entries()
        // Stream id 42 with user a and password b gives base/live/a/b/42.m3u8.
        val path = "$base/live/" + URLEncoder.encode(username, "UTF-8") + "/" + URLEncoder.encode(password, "UTF-8") + "/"
        for (i in 0 until streams.length()) {
            val stream = streams.getJSONObject(i)
            val id = text(stream, "stream_id")
            // Archive days count only when tv_archive is exactly 1.
            val archive = if (stream.optInt("tv_archive") == 1) stream.optInt("tv_archive_duration") else 0
            // A stream without stream_id gets an empty URL, which add counts as skipped. An
            // unknown category gives an empty group.
            channels.add(
                text(stream, "name").orEmpty(), if (id == null) "" else "$path$id.m3u8", groups[text(stream, "category_id")].orEmpty(),
                text(stream, "stream_icon"), text(stream, "epg_channel_id"), archive, null, null, text(stream, "num")?.toIntOrNull(),
            )
        }
        // Xtream always yields a guide address, built from the same login query.
        return ParsedPlaylist(channels.list, channels.skipped, "$base/xmltv.php?$login")
    }

    /** The channels kept so far, numbered by position unless the source gives a number. */
    class Entries {
        val list = ArrayList<Channel>()
        val keys = HashSet<String>()
        var skipped = 0

        fun add(
            name: String, url: String, group: String, logo: String?, tvgId: String?, catchupDays: Int,
            catchupType: String?, catchupSource: String?, number: Int?,
        ) {
            val title = name.trim()
            val key = channelKey(group, title)
            // keys.add runs last, so an entry rejected for a blank title or URL never claims a key
            // that a later valid entry could use.
            if (title.isEmpty() || url.isBlank() || !keys.add(key)) {
                skipped++
                return
            }
            // order is the zero-based position among kept channels. Without a source number, the
            // third kept channel is numbered 3.
            val order = list.size
            list.add(
                Channel(
                    0, 0, title, url.trim(), group, logo.nonBlank(), tvgId.nonBlank(), order, false, "", catchupDays,
                    catchupType.nonBlank(), catchupSource.nonBlank(), key, order, number ?: (order + 1),
                ),
            )
        }
    }

    companion object {
        /** Playlists and API answers larger than this are refused. */
        const val LIMIT = 32L * 1024 * 1024

        /**
         * Values cannot contain escaped quotes. attributes lowercases names and keeps the last
         * value when a name repeats.
         */
        val ATTRIBUTE = Regex("([A-Za-z0-9_-]+)=\"([^\"]*)\"")

        fun attributes(line: String): Map<String, String> =
            ATTRIBUTE.findAll(line).associate { it.groupValues[1].lowercase() to it.groupValues[2] }

        /** The text after the first comma outside quotes. */
        fun displayName(line: String): String {
            var quoted = false
            for (i in line.indices) {
                // Toggling on every quote skips a comma inside a value such as group-title="A, B".
                if (line[i] == '"') quoted = !quoted
                if (line[i] == ',' && !quoted) return line.substring(i + 1).trim()
            }
            // With no unquoted comma the name is empty, so parseM3u falls back to tvg-name.
            return ""
        }

        /** A JSON value as text; null, missing and blank read as null. */
        fun text(json: JSONObject, name: String): String? =
            if (json.isNull(name)) null else json.optString(name).nonBlank()

        /**
         * Trimming comes before the emptiness test, so whitespace-only text reads as null.
         */
        fun String?.nonBlank(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
    }
}
