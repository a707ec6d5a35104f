/*
 * Binds each Channel to the prepared INSERT for the channels table, which
 * EntityInsertionAdapter.insert runs once per channel when ChannelDao.replace calls it. The
 * fifteen bound values follow createQuery's column list in order. Nullable text goes through
 * bindText, which PlaylistDao reuses.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.Channel;

/** Inserts channels; an id of 0 lets SQLite assign one. searchName is not stored. */
public final class ChannelDaoHelper extends EntityInsertionAdapter<Channel> {
    public final int mode;

    public ChannelDaoHelper(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    protected String createQuery() {
        // nullif turns an id of 0 into NULL so AUTOINCREMENT assigns one; OR ABORT makes a
        // duplicate id fail the statement.
        return "INSERT OR ABORT INTO `channels` (`id`,`playlistId`,`name`,`streamUrl`,`groupTitle`,`logoUrl`,`tvgId`,`sortOrder`,`favorite`,`catchupDays`,`catchupType`,`catchupSource`,`channelKey`,`userOrder`,`number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Channel channel) {
        statement.bindLong(1, channel.id);
        statement.bindLong(2, channel.playlistId);
        statement.bindString(3, channel.name);
        statement.bindString(4, channel.streamUrl);
        statement.bindString(5, channel.groupTitle);
        bindText(statement, 6, channel.logoUrl);
        bindText(statement, 7, channel.tvgId);
        statement.bindLong(8, channel.sortOrder);
        // Stored as 0 or 1; ChannelQueryCallable reads any non-zero value as true.
        statement.bindLong(9, channel.favorite ? 1 : 0);
        statement.bindLong(10, channel.catchupDays);
        bindText(statement, 11, channel.catchupType);
        bindText(statement, 12, channel.catchupSource);
        statement.bindString(13, channel.channelKey);
        statement.bindLong(14, channel.userOrder);
        statement.bindLong(15, channel.number);
    }

    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        // bindString rejects null, so nullable columns bind NULL explicitly.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
