/*
 * Runs the SQL of one schema step, chosen by mode, in list order against the database Room is
 * migrating. Three steps take their lists from MuskDatabase and the rest are built here. After the
 * last step, the schema must equal MuskOpenHelperDelegate's CREATE_STATEMENTS for validation to
 * pass.
 */
package dao;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elrizo.tv.data.db.MuskDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * One step of MuskDatabase's schema, chosen by mode: 2 to 9 are the steps 1→2 to 8→9, 10 is
 * 9→10, 0 is 10→11 and 1 is 11→12.
 */
public final class SchemaMigration extends Migration {
    public final int mode;

    public SchemaMigration(int startVersion, int endVersion, int mode) {
        super(startVersion, endVersion);
        this.mode = mode;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        for (Object sql : statements()) {
            // The list is typed List<?>, so each element is cast; every entry must be a String.
            db.execSQL((String) sql);
        }
    }

    public final List<?> statements() {
        switch (mode) {
            case 0:
                return MuskDatabase.USER_ORDER_STATEMENTS;
            case 1:
                return MuskDatabase.NUMBER_STATEMENTS;
            case 2: // Xtream logins
                // SQLite needs a non-null default to add a NOT NULL column, and existing playlists
                // get 'M3U'.
                return Arrays.asList("ALTER TABLE `playlists` ADD COLUMN `protocol` TEXT NOT NULL DEFAULT 'M3U'",
                        "ALTER TABLE `playlists` ADD COLUMN `username` TEXT",
                        "ALTER TABLE `playlists` ADD COLUMN `password` TEXT");
            case 3:
                return Arrays.asList("ALTER TABLE `channels` ADD COLUMN `logoUrl` TEXT",
                        "ALTER TABLE `channels` ADD COLUMN `tvgId` TEXT");
            case 4:
                return Arrays.asList("ALTER TABLE `playlists` ADD COLUMN `epgUrl` TEXT");
            case 5:
                return Arrays.asList("ALTER TABLE `channels` ADD COLUMN `catchupDays` INTEGER NOT NULL DEFAULT 0",
                        "ALTER TABLE `channels` ADD COLUMN `catchupType` TEXT",
                        "ALTER TABLE `channels` ADD COLUMN `catchupSource` TEXT");
            case 6: // favourites move from the channel flag to their own table, keyed like channelKey
                // The key joins the group and the name with char(31); for example, group News and
                // name BBC give News, char(31), BBC. OR IGNORE drops repeats of the same pair.
                return Arrays.asList("CREATE TABLE IF NOT EXISTS `favorites` (`playlistId` INTEGER NOT NULL, `channelKey` TEXT NOT NULL, PRIMARY KEY(`playlistId`, `channelKey`))",
                        "INSERT OR IGNORE INTO `favorites` (`playlistId`, `channelKey`) SELECT `playlistId`, `groupTitle` || char(31) || `name` FROM `channels` WHERE `favorite` = 1");
            case 7:
                return Arrays.asList("CREATE TABLE IF NOT EXISTS `hidden_channels` (`playlistId` INTEGER NOT NULL, `channelKey` TEXT NOT NULL, PRIMARY KEY(`playlistId`, `channelKey`))");
            case 8:
                // Existing playlists start with updatedAt 0.
                return Arrays.asList("ALTER TABLE `playlists` ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0");
            case 9:
                return Arrays.asList("CREATE INDEX IF NOT EXISTS `index_channels_playlistId_groupTitle` ON `channels` (`playlistId`, `groupTitle`)");
            default:
                // The default covers mode 10 and any other unlisted value.
                return MuskDatabase.CHANNEL_KEY_STATEMENTS;
        }
    }
}
