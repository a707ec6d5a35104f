package repository

import android.content.SharedPreferences
import app.model.HistoryEntry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray

/**
 * The channels played per playlist, newest first, at most MAX_ENTRIES, kept in preferences.
 * Its calls block; callers run them on [dispatcher], one at a time.
 */
class HistoryRepository(val prefs: SharedPreferences) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    fun recentKeys(playlistId: Long): List<String> = entries(playlistId).map { it.key }

    /** Puts the entry first, dropping an older entry of the same channel. */
    fun add(entry: HistoryEntry) {
        save(entry.groupId, (listOf(entry) + entries(entry.groupId).filter { it.key != entry.key }).take(MAX_ENTRIES))
    }

    fun remove(playlistId: Long, key: String) {
        save(playlistId, entries(playlistId).filter { it.key != key })
    }

    fun entries(playlistId: Long): List<HistoryEntry> {
        val array = JSONArray(prefs.getString("history:$playlistId", null) ?: return emptyList())
        return (0 until array.length()).map { i ->
            val item = array.getJSONArray(i)
            HistoryEntry(playlistId, item.getString(0), item.getString(1), item.getLong(2))
        }
    }

    fun save(playlistId: Long, entries: List<HistoryEntry>) {
        val array = JSONArray()
        entries.forEach { array.put(JSONArray().put(it.channelName).put(it.key).put(it.time)) }
        prefs.edit().putString("history:$playlistId", array.toString()).apply()
    }

    companion object {
        const val MAX_ENTRIES = 50
    }
}
