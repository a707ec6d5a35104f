package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the small DAOs: writes go through a Room transaction, so that observers of the
 * written tables are told when it ends.
 */
final class DaoSupport {
    private DaoSupport() {
    }

    static void write(RoomDatabase db, String sql, Object... args) {
        db.runInTransaction(() -> db.getOpenHelper().getWritableDatabase().execSQL(sql, args));
    }

    static List<String> strings(RoomDatabase db, String sql, Object... args) {
        List<String> result = new ArrayList<>();
        try (Cursor cursor = db.query(sql, args)) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        }
        return result;
    }
}
