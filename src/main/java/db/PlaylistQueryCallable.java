/*
 * Reads every row of the playlists query into GroupRecord objects. The table's columns are looked
 * up once by name, and each row is read from them, with the protocol text turned into the Protocol
 * enum. The cursor is closed after each call.
 */
package db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.GroupRecord;
import app.model.Protocol;

import dao.PlaylistDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Reads the rows of a `SELECT * FROM playlists` query. It may run many times (an observed query),
 * so the query is left for its owner to release.
 */
public final class PlaylistQueryCallable implements Callable<List<GroupRecord>> {
    public final PlaylistDao dao;
    public final RoomSQLiteQuery query;

    public PlaylistQueryCallable(PlaylistDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<GroupRecord> call() {
        // maybeCopy is false and there is no cancellation signal; try-with-resources closes the
        // cursor even when a read throws.
        try (Cursor cursor = DBUtil.query(dao.db, query, false, null)) {
            // Throws IllegalArgumentException when the query result lacks any of these eight
            // columns.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int protocol = CursorUtil.getColumnIndexOrThrow(cursor, "protocol");
            int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int username = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int password = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int epgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "epgUrl");
            int updatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // Sized from the row count; a query with no rows returns an empty list.
            List<GroupRecord> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Any stored value but XTREAM reads as M3U.
                Protocol type = "XTREAM".equals(cursor.getString(protocol)) ? Protocol.XTREAM : Protocol.M3U;
                // A SQL NULL in a text column reads as null, and in id or updatedAt it reads as 0.
                rows.add(new GroupRecord(cursor.getLong(id), cursor.getString(name), type, cursor.getString(url),
                        cursor.getString(username), cursor.getString(password), cursor.getString(epgUrl), cursor.getLong(updatedAt)));
            }
            return rows;
        }
    }
}
