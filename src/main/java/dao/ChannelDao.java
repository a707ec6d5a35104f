/*
 * Reads and writes the channels of one playlist at a time. replace deletes and reinserts in one
 * transaction, using the shared delete statement and ChannelDaoHelper. search, byKeys and byTvgIds
 * build a RoomSQLiteQuery, which ChannelQueryCallable runs, maps to Channel and releases. The db,
 * insertHelper and statement fields are assigned from outside and must be set before any call.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import database.ChannelQueryCallable;

import java.util.Collections;
import java.util.List;

import model.Channel;

/** The `channels` table. Every channel query selects the columns in the order Channel takes them. */
public final class ChannelDao {
    /**
     * searchName is no table column; it is selected as the constant '' so that each later column
     * sits at the position ChannelQueryCallable reads (searchName at 9).
     */
    public static final String COLUMNS = "id, playlistId, name, streamUrl, groupTitle, logoUrl, tvgId, sortOrder, favorite, '' AS searchName, catchupDays, catchupType, catchupSource, channelKey, userOrder, number";

    public RoomDatabase db;
    public ChannelDaoHelper insertHelper;
    /** Deletes the channels of one playlist. */
    public ChannelDaoStatement statement;

    /** Drops the playlist's channels and stores the given ones, in one transaction. */
    public void replace(long playlistId, List<Channel> channels) {
        // deleteAll opens its own transaction, which nests inside this one, so the delete is only
        // committed together with the inserts.
        db.runInTransaction(() -> {
            deleteAll(playlistId);
            insertHelper.insert(channels);
        });
    }

    public void deleteAll(long playlistId) {
        // The shared statement is released in the finally block even if the delete throws, so it
        // can be acquired again.
        SupportSQLiteStatement delete = statement.acquire();
        delete.bindLong(1, playlistId);
        try {
            db.runInTransaction(delete::executeUpdateDelete);
        } finally {
            statement.release(delete);
        }
    }

    public List<Channel> byKeys(long playlistId, List<String> keys) {
        return byValues("channelKey", playlistId, keys);
    }

    public List<Channel> byTvgIds(long playlistId, List<String> tvgIds) {
        return byValues("tvgId", playlistId, tvgIds);
    }

    /** Channels whose name holds the text, ignoring ASCII case, in playlist order. */
    public List<Channel> search(long playlistId, String text, int limit) {
        // The text is bound, not quoted, but any % or _ inside it still act as LIKE wildcards.
        // LIMIT takes the third argument.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM channels WHERE playlistId = ? AND name LIKE '%' || ? || '%' ORDER BY sortOrder LIMIT ?", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, text);
        query.bindLong(3, limit);
        return new ChannelQueryCallable(this, query, 0).call();
    }

    /** The playlist's groups, in the order of their first channel. */
    public List<String> groupNames(long playlistId) {
        // Example: rows (News, 0), (Sport, 1), (News, 2) give News first (MIN 0), then Sport (MIN
        // 1).
        return DaoSupport.strings(db, "SELECT groupTitle FROM channels WHERE playlistId = ? GROUP BY groupTitle ORDER BY MIN(sortOrder)", playlistId);
    }

    private List<Channel> byValues(String column, long playlistId, List<String> values) {
        // An empty list returns before querying, because IN () would be invalid SQL.
        if (values.isEmpty()) {
            return Collections.emptyList();
        }
        // column is pasted into the SQL unbound; only the two names from byKeys and byTvgIds reach
        // it.
        StringBuilder sql = new StringBuilder("SELECT " + COLUMNS + " FROM channels WHERE playlistId = ? AND " + column + " IN (?");
        for (int i = 1; i < values.size(); i++) {
            sql.append(", ?");
        }
        // Example: three values give "IN (?, ?, ?)" and four arguments, with playlistId at 1 and
        // the values at 2 to 4.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.append(") ORDER BY sortOrder").toString(), values.size() + 1);
        query.bindLong(1, playlistId);
        for (int i = 0; i < values.size(); i++) {
            query.bindString(i + 2, values.get(i));
        }
        return new ChannelQueryCallable(this, query, 0).call();
    }
}
