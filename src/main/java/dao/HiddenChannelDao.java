/*
 * Keeps the hidden channel keys per playlist, reading through DaoSupport.strings and writing
 * through DaoSupport.write.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.List;

/** The `hidden_channels` table: keys of the channels hidden in a playlist. */
public final class HiddenChannelDao {
    public final RoomDatabase db;

    public HiddenChannelDao(RoomDatabase db) {
        this.db = db;
    }

    public List<String> keys(long playlistId) {
        // There is no ORDER BY, so the keys come back in no set order.
        return DaoSupport.strings(db, "SELECT channelKey FROM hidden_channels WHERE playlistId = ?", playlistId);
    }

    public void add(long playlistId, String key) {
        // The composite primary key plus OR IGNORE makes hiding a channel twice a no-op.
        DaoSupport.write(db, "INSERT OR IGNORE INTO hidden_channels (playlistId, channelKey) VALUES (?, ?)", playlistId, key);
    }

    public void deleteAll(long playlistId) {
        DaoSupport.write(db, "DELETE FROM hidden_channels WHERE playlistId = ?", playlistId);
    }
}
