package i2;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.PlaylistQueryCallable;

import java.util.List;

import model.GroupRecord;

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
            statement.bindString(2, record.name);
            statement.bindString(3, record.url);
            statement.bindString(4, record.protocol.name());
            Object[] optional = {record.username, record.password, record.epgUrl};
            for (int i = 0; i < optional.length; i++) {
                if (optional[i] == null) statement.bindNull(5 + i); else statement.bindString(5 + i, (String) optional[i]);
            }
            statement.bindLong(8, record.updatedAt);
            return statement.executeInsert();
        });
    }

    /** The playlist the screens show: the oldest one. */
    public GroupRecord first() {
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
