/*
 * Declares the Room database for playlists, channels, favorites, hidden channels and channel
 * order, and exposes one accessor per DAO type. It also holds the static pieces used to upgrade
 * older schemas: one SchemaMigration per version step from 1 to 12, a LegacyMigration, and three
 * lists of raw SQL statements for adding columns, indexes and a table. The generated subclass
 * supplies the DAO instances and the open helper.
 */
package com.elrizo.tv.data.db;


import dao.ChannelDao;
import dao.PlaylistDao;
import dao.FavoriteDao;
import dao.HiddenChannelDao;
import dao.ChannelOrderDao;
import dao.SchemaMigration;

import java.util.List;

import androidx.room.RoomDatabase;

import kotlin.collections.CollectionsKt;

/**
 * Room database for playlists, channels, favorites, hidden channels and channel order.
 */
public abstract class MuskDatabase extends RoomDatabase {
    /**
     * Volatile, so a reference written by one thread is visible to the others.
     */
    public static volatile MuskDatabase instance;
    public static final LegacyMigration Companion = new LegacyMigration(28);
    public static final SchemaMigration MIGRATION_7_8 = new SchemaMigration(7, 8, 8);
    public static final SchemaMigration MIGRATION_6_7 = new SchemaMigration(6, 7, 7);
    public static final SchemaMigration MIGRATION_5_6 = new SchemaMigration(5, 6, 6);
    public static final SchemaMigration MIGRATION_4_5 = new SchemaMigration(4, 5, 5);
    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4, 4);
    public static final SchemaMigration MIGRATION_8_9 = new SchemaMigration(8, 9, 9);
    /**
     * Statements run in list order: the column must exist before the UPDATE fills it, and the old
     * indexes are dropped before the new ones are created. The key joins the group title and the
     * name with the ASCII unit separator, char(31), so the group "News" and the name "BBC" give
     * News, then that separator, then BBC.
     */
    public static final List CHANNEL_KEY_STATEMENTS = CollectionsKt.listOf(new String[]{"ALTER TABLE `channels` ADD COLUMN `channelKey` TEXT NOT NULL DEFAULT ''",
            "UPDATE `channels` SET `channelKey` = `groupTitle` || char(31) || `name`",
            "DROP INDEX IF EXISTS `index_channels_playlistId`",
            "DROP INDEX IF EXISTS `index_channels_playlistId_groupTitle`",
            "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_sortOrder` ON `channels` (`playlistId`, `sortOrder`)",
            "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_groupTitle_sortOrder` ON `channels` (`playlistId`, `groupTitle`, `sortOrder`)",
            "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_channelKey` ON `channels` (`playlistId`, `channelKey`)"});
    public static final SchemaMigration MIGRATION_9_10 = new SchemaMigration(9, 10, 10);
    /**
     * userOrder starts equal to sortOrder, so the existing channel order is kept. The new index
     * replaces the dropped one by inserting userOrder ahead of sortOrder. channel_order allows one
     * row per playlist, group and name.
     */
    public static final List USER_ORDER_STATEMENTS = CollectionsKt.listOf(new String[]{"ALTER TABLE `channels` ADD COLUMN `userOrder` INTEGER NOT NULL DEFAULT 0",
            "UPDATE `channels` SET `userOrder` = `sortOrder`",
            "DROP INDEX IF EXISTS `index_channels_playlistId_groupTitle_sortOrder`",
            "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_groupTitle_userOrder_sortOrder` ON `channels` (`playlistId`, `groupTitle`, `userOrder`, `sortOrder`)",
            "CREATE TABLE IF NOT EXISTS `channel_order` (`playlistId` INTEGER NOT NULL, `groupTitle` TEXT NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `groupTitle`, `name`))"});
    public static final SchemaMigration MIGRATION_10_11 = new SchemaMigration(10, 11, 0);
    /**
     * number is seeded as sortOrder + 1, so the channel at sortOrder 0 becomes number 1. The index
     * orders by number, then sortOrder.
     */
    public static final List NUMBER_STATEMENTS = CollectionsKt.listOf(new String[]{"ALTER TABLE `channels` ADD COLUMN `number` INTEGER NOT NULL DEFAULT 0",
            "UPDATE `channels` SET `number` = `sortOrder` + 1",
            "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_number_sortOrder` ON `channels` (`playlistId`, `number`, `sortOrder`)"});
    public static final SchemaMigration MIGRATION_11_12 = new SchemaMigration(11, 12, 1);
    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 3);
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2, 2);

    public abstract ChannelDao channelDao();

    public abstract PlaylistDao playlistDao();

    public abstract FavoriteDao favoriteDao();

    public abstract HiddenChannelDao hiddenChannelDao();

    public abstract ChannelOrderDao channelOrderDao();
}
