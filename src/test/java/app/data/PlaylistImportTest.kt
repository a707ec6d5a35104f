/*
 * Imports playlists through the application's importPlaylist from URLs under StubProcess.base and
 * checks what the repository then holds. The M3U and the Xtream source each give six added
 * channels and one skipped entry. A second import of the same URL updates the stored playlist in
 * place. Failing sources must throw a specific exception type and leave no active playlist. After
 * each test the database is closed through StubProcess.
 */
package app.data

import app.model.Protocol
import app.net.HttpStatusException
import app.net.TooLargeException
import com.elrizo.tv.ElriZoApp
import kotlinx.coroutines.runBlocking
import app.model.GroupRecord
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubProcess
import util.channelKey

@RunWith(RobolectricTestRunner::class)
class PlaylistImportTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp
    val base = StubProcess.base

    @After
    fun close() = StubProcess.closeDatabase()

    /**
     * Builds an M3U GroupRecord with id 0 and null username and password; epg is the optional
     * guide URL, which a reimport uses to override the stored one.
     */
    fun m3u(url: String, epg: String? = null) = GroupRecord(0, "Stub", Protocol.M3U, url, null, null, epg, 0)

    /**
     * The Xtream record points at the base with a trailing slash and user demo; the password
     * decides the outcome, and "wrong" gets a 401 below.
     */
    fun xtream(password: String) = GroupRecord(0, "Stub", Protocol.XTREAM, "$base/", "demo", password, null, 0)

    @Test
    fun importsM3uAndReplacesItOnReimport() = runBlocking {
        val result = app.importPlaylist(m3u("$base/playlist.m3u"), app.cacheDir)
        // The skipped count is checked too, so a parser change that drops or adds an entry fails
        // here and not only in the added count.
        assertEquals(6, result.added)
        assertEquals(1, result.skipped)
        val stored = app.repository.activePlaylist()!!
        // The record's epg is null here, so this guide URL comes from the import itself.
        assertEquals("$base/epg.xml", stored.epg)
        assertEquals(listOf("News", "Sports", "Movies"), app.repository.groupNames(stored.id))
        // Keys are group, char 31, name; here the result matches the order of the keys passed.
        val news = app.repository.channelsByKeys(stored.id, listOf(channelKey("News", "World Report"), channelKey("News", "City News")))
        assertEquals(listOf("World Report", "City News"), news.map { it.name })
        val city = news[1]
        assertEquals("$base/live/101.m3u8", city.streamUrl)
        assertEquals("News\u001fCity News", city.channelKey)
        assertEquals(listOf(1, 3, "shift", "citynews.stub"), listOf(city.number, city.catchupDays, city.catchupType, city.tvgId))

        // Reimporting the same URL with an explicit guide keeps the id, advances updatedAt and
        // lets the record's guide URL win. Six channels remain rather than twelve, so the old rows
        // are replaced.
        val again = app.importPlaylist(m3u("$base/playlist.m3u", "http://guide.example/epg.xml"), app.cacheDir)
        assertEquals(stored.id, again.playlist.id)
        assertTrue(again.playlist.updatedAt > stored.updatedAt)
        assertEquals("http://guide.example/epg.xml", app.repository.activePlaylist()!!.epg)
        assertEquals(6, app.repository.searchChannels(50, stored.id, "").size)
    }

    @Test
    fun importsXtreamLiveStreams() = runBlocking {
        val result = app.importPlaylist(xtream("secret"), app.cacheDir)
        assertEquals(6, result.added)
        assertEquals(1, result.skipped)
        val stored = app.repository.activePlaylist()!!
        // For Xtream the guide URL is built from the base, username and password as an xmltv.php
        // query.
        assertEquals("$base/xmltv.php?username=demo&password=secret", stored.epg)
        val arena = app.repository.channelsByIds(stored.id, listOf("sportsarena.stub")).single()
        assertEquals("Sports", arena.groupTitle)
        // Xtream stream URLs carry the credentials as path segments: live/user/password/id.m3u8.
        assertEquals("$base/live/demo/secret/103.m3u8", arena.streamUrl)
        assertEquals(listOf(3, 7), listOf(arena.number, arena.catchupDays))
        assertEquals(listOf("News", "Sports", "Movies"), app.repository.groupNames(stored.id))
    }

    @Test
    fun failedImportsThrowTheirKindAndStoreNothing() = runBlocking {
        // Each failure maps to its own exception: 404 for a missing file, 401 for bad credentials,
        // a 64 MiB cap reported by TooLargeException, EmptyResultException for empty.m3u, and
        // IllegalArgumentException for a URL with no scheme or host.
        assertEquals(404, failure<HttpStatusException>(m3u("$base/missing.m3u")).code)
        assertEquals(401, failure<HttpStatusException>(xtream("wrong")).code)
        assertEquals(64L * 1024 * 1024, failure<TooLargeException>(m3u("$base/large.m3u")).size)
        failure<EmptyResultException>(m3u("$base/empty.m3u"))
        failure<IllegalArgumentException>(m3u("playlist.m3u"))
        assertNull(app.repository.activePlaylist())
    }

    /**
     * Returns the exception if it is a T and rethrows any other one; if the import succeeds, the
     * test fails. The throw after fail only satisfies the return type, since fail never returns
     * normally.
     */
    suspend inline fun <reified T : Exception> failure(record: GroupRecord): T {
        try {
            app.importPlaylist(record, app.cacheDir)
        } catch (e: Exception) {
            if (e is T) return e
            throw e
        }
        fail("no ${T::class.simpleName}")
        throw AssertionError()
    }
}
