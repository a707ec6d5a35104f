/*
 * Builds a Room flow over a playlist query and shows every list it emits, ordered by id.
 */
package app.tasks

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.elrizo.phone.MainActivity
import db.PlaylistQueryCallable

internal suspend fun MainActivity.playlistObserveJob() {
    val playlistDao = repository.playlistDao
    // Playlists that still have at least one channel.
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM playlists WHERE EXISTS (SELECT 1 FROM channels WHERE channels.playlistId = playlists.id) ORDER BY id",
        0,
    )
    // Naming both tables reruns the query when either changes; false means no transaction.
    CoroutinesRoom.createFlow(
        playlistDao.db,
        false,
        arrayOf("playlists", "channels"),
        PlaylistQueryCallable(playlistDao, query),
    ).collect { playlists -> showPlaylists(playlists) }
}
