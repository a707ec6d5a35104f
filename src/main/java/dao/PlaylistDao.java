/*
 * Saves, loads and deletes playlists. upsert compiles and runs its statement inside a Room
 * transaction and returns the row id. first reads the lowest-id row through PlaylistQueryCallable
 * and releases the query in a finally block. delete goes through DaoSupport.write.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.GroupRecord;

import db.PlaylistQueryCallable;

import java.util.List;

/** The `playlists` table. */
public final class PlaylistDao {
    public final RoomDatabase db;

    public PlaylistDao(RoomDatabase db) {
        this.db = db;
    }

    /** Inserts a record with id 0, replaces the row of any other id; returns the row's id. */
    public long upsert(GroupRecord record) {
        return db.runInTransaction(() -> {
            SupportSQLiteStatement statement = db.compileStatement(
                    "INSERT OR REPLACE INTO playlists (id, name, url, protocol, username, password, epgUrl, updatedAt) VALUES (nullif(?, 0), ?, ?, ?, ?, ?, ?, ?)");
            statement.bindLong(1, record.id);
            statement.bindString(2, record.getName());
            statement.bindString(3, record.getServer());
            // The protocol is stored by enum name, in line with the column's 'M3U' default.
            statement.bindString(4, record.getProtocol().name());
            ChannelDaoHelper.bindText(statement, 5, record.getUsername());
            ChannelDaoHelper.bindText(statement, 6, record.getPassword());
            ChannelDaoHelper.bindText(statement, 7, record.getEpg());
            statement.bindLong(8, record.getUpdatedAt());
            return statement.executeInsert();
        });
    }

    /** The playlist the screens show: the oldest one. */
    public GroupRecord first() {
        // Ids come from AUTOINCREMENT, so the lowest is the oldest; with no rows, first returns
        // null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playlists ORDER BY id LIMIT 1", 0);
        try {
            List<GroupRecord> rows = new PlaylistQueryCallable(this, query).call();
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            query.release();
        }
    }

    public void delete(long id) {
        DaoSupport.write(db, "DELETE FROM playlists WHERE id = ?", id);
    }
}
