/*
 * Builds a version 1 database by hand with raw SQLite. It is then opened through the app's
 * repository, so the migrations run up to the current schema. The test checks that the old
 * playlist, favourite and channel order survive. It then reads the schema of five tables, deletes
 * the file, creates a fresh database and requires identical table info. This keeps the migrated
 * and freshly created schemas from drifting apart.
 */
package com.elrizo.tv.data.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.util.TableInfo
import com.elrizo.tv.ElriZoApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubProcess

@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp
    /**
     * These tables' column, index and key info must match between the migrated and fresh
     * databases.
     */
    val tables = listOf("playlists", "channels", "favorites", "hidden_channels", "channel_order")

    @After
    fun close() = StubProcess.closeDatabase()

    @Test
    fun version1MigratesToTheFreshVersion12Schema() = runBlocking {
        val file = app.getDatabasePath("elrizo.db")
        file.parentFile!!.mkdirs()
        // use closes the hand-made connection before the app opens the same file. Version 1 in the
        // header is what sends it down the migration path.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL)")
            v1.execSQL("CREATE TABLE `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `groupTitle` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `favorite` INTEGER NOT NULL)")
            v1.execSQL("CREATE INDEX `index_channels_playlistId` ON `channels` (`playlistId`)")
            v1.execSQL("INSERT INTO playlists (name, url) VALUES ('Old', 'http://old.example/list.m3u')")
            // Only B is a favourite, and it has sortOrder 4; A has 0.
            v1.execSQL("INSERT INTO channels (playlistId, name, streamUrl, groupTitle, sortOrder, favorite) VALUES (1, 'A', 'http://old.example/a', 'News', 0, 0), (1, 'B', 'http://old.example/b', 'News', 4, 1)")
            v1.version = 1
        }
        // First use of the repository opens and migrates the file.
        val repository = app.repository
        val playlist = repository.activePlaylist()!!
        assertEquals(listOf("Old", "M3U"), listOf(playlist.name, playlist.protocol.name))
        assertEquals(listOf("News\u001fB"), repository.favoriteKeys(1))
        val b = repository.channelsByKeys(1, listOf("News\u001fB")).single()
        // From sortOrder 4, B is expected to keep 4 as userOrder, get number 5 and have no
        // catch-up days.
        assertEquals(listOf(5, 4, 0), listOf(b.number, b.userOrder, b.catchupDays))
        val migrated = tables.map { TableInfo.read(app.database.openHelper.writableDatabase, it) }

        StubProcess.closeDatabase()
        // With the instance closed and the file deleted, getInstance below creates the schema from
        // scratch rather than migrating.
        app.deleteDatabase("elrizo.db")
        val fresh = MuskDatabase.Companion.getInstance(app).openHelper.writableDatabase
        assertEquals(migrated, tables.map { TableInfo.read(fresh, it) })
    }
}
