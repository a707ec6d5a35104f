package dao;

import androidx.room.RoomDatabase;

/** The `channel_order` table: a position per channel name within a group of a playlist. */
public final class ChannelOrderDao {
    public final RoomDatabase db;

    public ChannelOrderDao(RoomDatabase db) {
        this.db = db;
    }

    public void deleteAll(long playlistId) {
        DaoSupport.write(db, "DELETE FROM channel_order WHERE playlistId = ?", playlistId);
    }
}
