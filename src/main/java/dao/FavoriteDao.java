/*
 * Stores favourite channels as (playlistId, channelKey) rows, each write going through
 * DaoSupport.write in its own transaction.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.List;

/** The `favorites` table: channel keys per playlist, in the order they were added. */
public final class FavoriteDao {
    public final RoomDatabase db;

    public FavoriteDao(RoomDatabase db) {
        this.db = db;
    }

    public List<String> keys(long playlistId) {
        // A new row's rowid is above the current largest, so this orders keys by insertion.
        return DaoSupport.strings(db, "SELECT channelKey FROM favorites WHERE playlistId = ? ORDER BY rowid", playlistId);
    }

    public void add(long playlistId, String key) {
        // OR IGNORE makes re-adding a key a no-op that keeps its old rowid and so its place.
        DaoSupport.write(db, "INSERT OR IGNORE INTO favorites (playlistId, channelKey) VALUES (?, ?)", playlistId, key);
    }

    public void remove(long playlistId, String key) {
        DaoSupport.write(db, "DELETE FROM favorites WHERE playlistId = ? AND channelKey = ?", playlistId, key);
    }

    public void deleteAll(long playlistId) {
        DaoSupport.write(db, "DELETE FROM favorites WHERE playlistId = ?", playlistId);
    }
}
