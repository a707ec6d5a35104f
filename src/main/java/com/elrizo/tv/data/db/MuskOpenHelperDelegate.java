/*
 * Describes the version-12 schema to Room's open helper. createAllTables runs CREATE_STATEMENTS in
 * order on a new database, and dropAllTables removes the five tables. onValidateSchema builds the
 * expected TableInfo of each table from compact column specs (parsed by columns) and index
 * descriptions (built by index), then compares each with what TableInfo.read finds in the
 * database. The specs must agree with the SQL in CREATE_STATEMENTS in type, nullability, key
 * position, default and index, or validation fails. onOpen hands the open connection back to
 * MuskDatabase_Impl.
 */
package com.elrizo.tv.data.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The open-helper delegate of MuskDatabase: the version-12 schema of its five tables, created on a
 * fresh install and checked after every migration, as Room's generated delegate does.
 */
public final class MuskOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public static final String IDENTITY_HASH = "musk-schema-12";

    /** Tables first, then indices; a migrated database must end with the same schema. */
    static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `protocol` TEXT NOT NULL DEFAULT 'M3U', `username` TEXT, `password` TEXT, `epgUrl` TEXT, `updatedAt` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `groupTitle` TEXT NOT NULL, `logoUrl` TEXT, `tvgId` TEXT, `sortOrder` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `catchupDays` INTEGER NOT NULL DEFAULT 0, `catchupType` TEXT, `catchupSource` TEXT, `channelKey` TEXT NOT NULL DEFAULT '', `userOrder` INTEGER NOT NULL DEFAULT 0, `number` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `favorites` (`playlistId` INTEGER NOT NULL, `channelKey` TEXT NOT NULL, PRIMARY KEY(`playlistId`, `channelKey`))",
            "CREATE TABLE IF NOT EXISTS `hidden_channels` (`playlistId` INTEGER NOT NULL, `channelKey` TEXT NOT NULL, PRIMARY KEY(`playlistId`, `channelKey`))",
            "CREATE TABLE IF NOT EXISTS `channel_order` (`playlistId` INTEGER NOT NULL, `groupTitle` TEXT NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `groupTitle`, `name`))",
            "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_sortOrder` ON `channels` (`playlistId`, `sortOrder`)",
            "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_groupTitle_userOrder_sortOrder` ON `channels` (`playlistId`, `groupTitle`, `userOrder`, `sortOrder`)",
            "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_channelKey` ON `channels` (`playlistId`, `channelKey`)",
            "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_number_sortOrder` ON `channels` (`playlistId`, `number`, `sortOrder`)"};

    /**
     * The Room implementation that is told when a connection opens.
     */
    public final MuskDatabase_Impl database;

    public MuskOpenHelperDelegate(MuskDatabase_Impl database) {
        // 12 is the schema version handed to Room; it must equal the end version of the last
        // SchemaMigration step.
        super(12);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Tables come before indices in the array, so each CREATE INDEX finds its channels table
        // already made.
        for (String sql : CREATE_STATEMENTS) {
            db.execSQL(sql);
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // No table declares a foreign key, so the drop order does not matter; dropping a table
        // also drops its indices.
        for (String table : new String[]{"playlists", "channels", "favorites", "hidden_channels", "channel_order"}) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // No callbacks are registered on the builder.
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Forwards the opened connection to the database implementation.
        database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Spec example: "protocol TEXT 1 0 'M3U'" gives column protocol, type TEXT, not null, not
        // part of the primary key (0), and default 'M3U' with its quotes. "id INTEGER 1 1" is the
        // first and only key column.
        Map<String, TableInfo.Column> playlists = columns(
                "id INTEGER 1 1", "name TEXT 1 0", "url TEXT 1 0", "protocol TEXT 1 0 'M3U'", "username TEXT 0 0",
                "password TEXT 0 0", "epgUrl TEXT 0 0", "updatedAt INTEGER 1 0 0");
        Map<String, TableInfo.Column> channels = columns(
                "id INTEGER 1 1", "playlistId INTEGER 1 0", "name TEXT 1 0", "streamUrl TEXT 1 0", "groupTitle TEXT 1 0",
                "logoUrl TEXT 0 0", "tvgId TEXT 0 0", "sortOrder INTEGER 1 0", "favorite INTEGER 1 0",
                "catchupDays INTEGER 1 0 0", "catchupType TEXT 0 0", "catchupSource TEXT 0 0",
                "channelKey TEXT 1 0 ''", "userOrder INTEGER 1 0 0", "number INTEGER 1 0 0");
        // All four indices are non-unique, and their column order must match the CREATE INDEX
        // statements.
        Set<TableInfo.Index> channelIndices = new HashSet<>(Arrays.asList(
                index("index_channels_playlistId_sortOrder", "playlistId", "sortOrder"),
                index("index_channels_playlistId_groupTitle_userOrder_sortOrder", "playlistId", "groupTitle", "userOrder", "sortOrder"),
                index("index_channels_playlistId_channelKey", "playlistId", "channelKey"),
                index("index_channels_playlistId_number_sortOrder", "playlistId", "number", "sortOrder")));
        // Composite keys number their columns in PRIMARY KEY order; for example, channel_order has
        // playlistId 1, groupTitle 2 and name 3, while position is 0. No table expects foreign
        // keys.
        TableInfo[] expected = {
                new TableInfo("playlists", playlists, new HashSet<>(), new HashSet<>()),
                new TableInfo("channels", channels, new HashSet<>(), channelIndices),
                new TableInfo("favorites", columns("playlistId INTEGER 1 1", "channelKey TEXT 1 2"), new HashSet<>(), new HashSet<>()),
                new TableInfo("hidden_channels", columns("playlistId INTEGER 1 1", "channelKey TEXT 1 2"), new HashSet<>(), new HashSet<>()),
                new TableInfo("channel_order", columns("playlistId INTEGER 1 1", "groupTitle TEXT 1 2", "name TEXT 1 3", "position INTEGER 1 0"), new HashSet<>(), new HashSet<>())};
        for (TableInfo info : expected) {
            // Reads the live table's columns, foreign keys and indices and compares them with the
            // expected TableInfo through TableInfo.equals.
            TableInfo existing = TableInfo.read(db, info.name);
            if (!info.equals(existing)) {
                // Stops at the first table that differs, so later tables go unchecked; the message
                // carries both the expected and the found description.
                return new RoomOpenHelper.ValidationResult(false, info.name + "(" + info.name + ").\n Expected:\n" + info + "\n Found:\n" + existing);
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /** Each spec is "name TYPE notNull primaryKeyPosition [default]". */
    static Map<String, TableInfo.Column> columns(String... specs) {
        Map<String, TableInfo.Column> columns = new HashMap<>();
        for (String spec : specs) {
            // Splits on single spaces, so a default value must be one token, as 'M3U', '' and 0
            // are; anything after the fifth part is ignored.
            String[] part = spec.split(" ");
            // The third part becomes notNull only when it is exactly "1", and the fourth is the
            // primary-key position, where 0 means not in the key.
            columns.put(part[0], new TableInfo.Column(part[0], part[1], part[2].equals("1"), Integer.parseInt(part[3]),
                    part.length > 4 ? part[4] : null, TableInfo.CREATED_FROM_ENTITY));
        }
        return columns;
    }

    static TableInfo.Index index(String name, String... columns) {
        // false makes the index non-unique; the column list keeps the order given.
        return new TableInfo.Index(name, false, Arrays.asList(columns));
    }
}
