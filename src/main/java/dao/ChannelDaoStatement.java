/*
 * Holds one reusable DELETE by playlistId whose table mode selects: 0 favorites, 1
 * hidden_channels, 2 channel_order, anything else channels.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The per-playlist deletes; mode 3, the channels, is the one ChannelDao keeps. */
public final class ChannelDaoStatement extends SharedSQLiteStatement {
    public final int mode;

    public ChannelDaoStatement(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    protected String createQuery() {
        // Read when the statement is compiled; callers bind playlistId at index 1.
        switch (mode) {
            case 0:
                return "DELETE FROM favorites WHERE playlistId = ?";
            case 1:
                return "DELETE FROM hidden_channels WHERE playlistId = ?";
            case 2:
                return "DELETE FROM channel_order WHERE playlistId = ?";
            default:
                return "DELETE FROM channels WHERE playlistId = ?";
        }
    }
}
