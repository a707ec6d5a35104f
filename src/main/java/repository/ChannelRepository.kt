package repository

import android.content.SharedPreferences
import com.elrizo.tv.data.db.MuskDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Channel
import app.model.GroupRecord

/**
 * Playlists, channels, favourites and hidden channels, read and written off the main thread;
 * [settings] keeps which playlist the main screen shows, [store] the channels watched.
 */
class ChannelRepository(val database: MuskDatabase, val settings: SharedPreferences, val store: HistoryRepository) : app.source.ChannelSource {
    val dao = database.channelDao()
    val playlistDao = database.playlistDao()
    val favoriteDao = database.favoriteDao()
    val hiddenDao = database.hiddenChannelDao()

    /** The playlist the app shows: the app keeps one, and an import replaces it. */
    suspend fun activePlaylist(): GroupRecord? = withContext(Dispatchers.IO) { playlistDao.first() }

    /**
     * Stores the playlist with its channels in one transaction and returns it as stored. A record
     * with id 0 takes the id of the playlist already stored, so a new import replaces it.
     */
    suspend fun save(record: GroupRecord, channels: List<Channel>): GroupRecord = withContext(Dispatchers.IO) {
        database.runInTransaction<GroupRecord> {
            val id = if (record.id != 0L) record.id else playlistDao.first()?.id ?: 0L
            val stored = record.copy(id = id, updatedAt = System.currentTimeMillis())
            val playlistId = playlistDao.upsert(stored)
            dao.replace(playlistId, channels.map { it.copy(playlistId = playlistId) })
            stored.copy(id = playlistId)
        }
    }

    suspend fun deletePlaylist(id: Long) = withContext(Dispatchers.IO) {
        database.runInTransaction {
            dao.deleteAll(id)
            favoriteDao.deleteAll(id)
            hiddenDao.deleteAll(id)
            database.channelOrderDao().deleteAll(id)
            playlistDao.delete(id)
        }
    }

    /** Records [playlist] as the one the main screen shows. */
    suspend fun saveCurrent(playlist: GroupRecord) = withContext(Dispatchers.IO) {
        settings.edit().putLong(CURRENT_PLAYLIST, playlist.id).commit()
    }

    /** The playlist the main screen last showed, while it is stored. */
    suspend fun loadCurrentGroup(): GroupRecord? =
        activePlaylist()?.takeIf { it.id == settings.getLong(CURRENT_PLAYLIST, 0L) }

    /** The channels with these keys, in the order of the keys; keys with no channel are left out. */
    suspend fun channelsByKeys(playlistId: Long, keys: List<String>): List<Channel> = withContext(Dispatchers.IO) {
        val byKey = dao.byKeys(playlistId, keys).associateBy { it.channelKey }
        keys.mapNotNull { byKey[it] }
    }

    suspend fun findChannels(playlistId: Long, keys: List<String>) = channelsByKeys(playlistId, keys)

    /** The hidden channels' table as the channel options write it. */
    val playlistItemDao = HiddenItems(this)

    val groupDao get() = hiddenDao

    suspend fun groupsOf(playlistId: Long) = groupNames(playlistId)

    suspend fun favoriteKeys(playlistId: Long): List<String> = withContext(Dispatchers.IO) { favoriteDao.keys(playlistId) }

    suspend fun setFavorite(playlistId: Long, key: String, favorite: Boolean) = withContext(Dispatchers.IO) {
        if (favorite) favoriteDao.add(playlistId, key) else favoriteDao.remove(playlistId, key)
    }

    suspend fun hiddenKeys(playlistId: Long): Set<String> = withContext(Dispatchers.IO) { hiddenDao.keys(playlistId).toSet() }

    suspend fun hideChannel(playlistId: Long, key: String) = withContext(Dispatchers.IO) { hiddenDao.add(playlistId, key) }

    suspend fun groupNames(playlistId: Long): List<String> = withContext(Dispatchers.IO) { dao.groupNames(playlistId) }

    suspend fun searchChannels(limit: Int, playlistId: Long, query: String): List<Channel> =
        withContext(Dispatchers.IO) { dao.search(playlistId, query, limit) }

    /** The channels whose guide id is one of these. */
    suspend fun channelsByIds(playlistId: Long, tvgIds: List<String>): List<Channel> =
        withContext(Dispatchers.IO) { dao.byTvgIds(playlistId, tvgIds.distinct()) }

    /** Channels hidden by their keys. */
    class HiddenItems(val repository: ChannelRepository) {
        suspend fun insert(items: List<model.PlaylistItem>) = items.forEach { repository.hideChannel(it.playlistId, it.key) }
    }

    companion object {
        const val CURRENT_PLAYLIST = "current_playlist"
    }
}
