package database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import dao.ChannelDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.Channel;

/**
 * Reads the rows of a channel query (the columns of ChannelDao.COLUMNS, in that order) and
 * releases the query. The mode names the query it serves (1 a group, 2 all channels, 0 the
 * DAO's own); they all read the same columns.
 */
public final class ChannelQueryCallable implements Callable<List<Channel>> {
    public final ChannelDao dao;
    public final RoomSQLiteQuery query;
    public final int mode;

    public ChannelQueryCallable(ChannelDao dao, RoomSQLiteQuery query, int mode) {
        this.dao = dao;
        this.query = query;
        this.mode = mode;
    }

    @Override
    public List<Channel> call() {
        try (Cursor c = DBUtil.query(dao.db, query, false, null)) {
            List<Channel> channels = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                channels.add(new Channel(c.getLong(0), c.getLong(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getInt(7), c.getInt(8) != 0, c.getString(9), c.getInt(10),
                        c.getString(11), c.getString(12), c.getString(13), c.getInt(14), c.getInt(15)));
            }
            return channels;
        } finally {
            query.release();
        }
    }
}
