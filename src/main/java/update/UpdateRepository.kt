package update

import android.content.SharedPreferences
import app.net.Downloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * The update server's release list as last fetched: [sync] fetches it from the address [url]
 * reads from the settings, [current] reads the newest release against [installedCode].
 */
class UpdateRepository(
    private val prefs: SharedPreferences,
    private val downloader: Downloader,
    private val url: () -> String,
    private val installedCode: Int,
) {
    /** Fetches the list unless it was fetched within SYNC_SECONDS; [force] fetches anyway. */
    suspend fun sync(force: Boolean) {
        val last = lastCheckedAt()
        if (!force && last != null && now() - last < SYNC_SECONDS) return
        val text = withContext(Dispatchers.IO) { downloader.text(url(), MAX_BYTES) }
        parse(text)
        prefs.edit().putString(RELEASES, text).putLong(CHECKED_AT, now()).apply()
    }

    fun current(): ReleaseInfo? = prefs.getString(RELEASES, null)?.let(::parse)

    /** Epoch seconds of the last fetch, null before the first. */
    fun lastCheckedAt(): Long? = prefs.getLong(CHECKED_AT, 0).takeIf { it > 0 }

    private fun parse(text: String): ReleaseInfo? {
        val array = JSONObject(text).getJSONArray("releases")
        val releases = (0 until array.length()).map { array.getJSONObject(it) }
        val newest = releases.maxByOrNull { it.getInt("versionCode") } ?: return null
        val pending = releases.filter { it.getInt("versionCode") > installedCode }
        return ReleaseInfo(
            newest.getString("versionName"), newest.getInt("versionCode"), newest.optString("notes"),
            pending.any { it.optBoolean("critical") }, pending.size, newest.getString("url"), newest.getString("sha256"),
        )
    }

    private fun now() = System.currentTimeMillis() / 1000

    companion object {
        const val RELEASES = "releases"
        const val CHECKED_AT = "checked_at"
        const val SYNC_SECONDS = 6 * 3600L
        const val MAX_BYTES = 1L shl 20
    }
}

/**
 * The release list's sync before the premium screen's licence check: when the update server can't
 * be reached or read, the stored list stays and that screen goes on without it (the update check
 * in the settings reports the failure itself).
 */
class ReleaseSync(private val repository: UpdateRepository) {
    suspend fun sync(force: Boolean) {
        try {
            repository.sync(force)
        } catch (_: IOException) {
        } catch (_: JSONException) {
        }
    }
}
