/*
 * Robolectric tests that fill PlaylistActivity's fields, save, and check the status text, the
 * toast and the playlist stored in the repository, with URLs under StubProcess.base. save() picks
 * Xtream when a login is given and waits until the form either closes or re-enables its save
 * button, which is how a failed save shows. Some tests store a playlist through importPlaylist
 * first, so the form opens it for editing. The database is closed after each test.
 */
package com.elrizo.phone

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import app.model.GroupRecord
import app.model.Protocol
import com.elrizo.tv.ElriZoApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubProcess
import stubs.StubProcess.settle
import java.net.ServerSocket

/** The playlist form as a user fills it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaylistFormTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp
    val base = StubProcess.base

    @After
    fun close() = StubProcess.closeDatabase()

    fun form(): PlaylistActivity = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get().also { settle { true } }

    /** Fills the form as typed and saves; waits until the screen closes or the form is enabled again. */
    fun PlaylistActivity.save(url: String, login: Pair<String, String>? = null): PlaylistActivity {
        if (login != null) {
            b.protocolXtream.performClick()
            b.username.setText(login.first)
            b.password.setText(login.second)
        }
        b.url.setText(url)
        b.save.performClick()
        settle { isFinishing || b.save.isEnabled }
        return this
    }

    /**
     * Null while no playlist is stored.
     */
    fun stored(): GroupRecord? = runBlocking { app.repository.activePlaylist() }

    @Test
    fun addedPlaylistsAreImportedAndFillTheMainScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val xtream = form().save(base, "demo" to "wrong")
        // A 401 reply is reported with its code, and nothing is stored.
        assertEquals("Wrong username or password (HTTP 401)", xtream.b.status.text.toString())
        assertNull(stored())
        assertTrue(xtream.save(base, "demo" to "secret").isFinishing)
        // The toast counts the channels added and those skipped.
        assertEquals("6 channels added, 1 skipped", ShadowToast.getTextOfLatestToast())
        assertEquals(Protocol.XTREAM, stored()!!.protocol)

        assertTrue(form().also { it.b.protocolM3u.performClick() }.save("$base/playlist.m3u").isFinishing)
        assertEquals(Protocol.M3U, stored()!!.protocol)
        // The main screen, opened before any playlist existed, fills in once the playlist is
        // stored, with no restart. Its categories are Favorites, History and All, followed by the
        // playlist's groups.
        settle { main.channelAdapter.itemCount > 0 }
        assertEquals(View.VISIBLE, main.binding.browsePanel.visibility)
        assertEquals(listOf("Favorites", "History", "All", "News", "Sports", "Movies"), main.categories.map(main::categoryTitle))
        assertEquals(listOf("City News", "World Report"), main.channelAdapter.channels.map { it.name })
    }

    @Test
    fun failedSavesShowTheirKindAndLeaveTheFormEnabled() {
        val form = form()
        // A URL of only spaces is rejected before any request is made.
        form.b.url.setText("  ")
        form.b.save.performClick()
        assertEquals("Enter the playlist URL", form.b.status.text.toString())
        assertEquals("Playlist not found (HTTP 404)", form.save("$base/missing.m3u").b.status.text.toString())
        assertEquals("The playlist has no channels", form.save("$base/empty.m3u").b.status.text.toString())
        // Binding port 0 takes a free port, and use closes it at once, leaving a port with nothing
        // listening.
        val closed = ServerSocket(0).use { it.localPort }
        // Online first, so the refused connection is reported as a server error rather than as
        // having no network.
        StubProcess.online(app)
        assertEquals("Cannot connect to the server", form.save("http://127.0.0.1:$closed/a.m3u").b.status.text.toString())
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // With no active network, the same URL is reported as no internet.
        assertEquals("No internet connection", form.save("http://127.0.0.1:$closed/a.m3u").b.status.text.toString())
        assertTrue(form.b.save.isEnabled)
        assertEquals(View.GONE, form.b.progress.visibility)
        assertFalse(form.isFinishing)
        assertNull(stored())
    }

    @Test
    fun aTurnedFormKeepsTheProtocolAndThePlaylistBeingEdited() {
        // A stored Xtream playlist makes the form open in edit mode.
        runBlocking { app.importPlaylist(GroupRecord(0, "Mine", Protocol.XTREAM, base, "demo", "secret", null, 0), app.cacheDir) }
        val controller = Robolectric.buildActivity(PlaylistActivity::class.java).setup()
        settle { controller.get().editingPlaylist != null }
        // recreate rebuilds the activity as a configuration change would; the protocol and the
        // playlist being edited must survive it.
        val form = controller.recreate().get()
        assertEquals(Protocol.XTREAM, form.protocol)
        assertEquals(View.VISIBLE, form.b.username.visibility)
        assertEquals(View.VISIBLE, form.b.loadDefault.visibility)
        assertEquals(stored(), form.editingPlaylist)
        assertTrue(form.save(base).isFinishing)
        // Saving with only the URL keeps the stored username and password.
        assertEquals(listOf(Protocol.XTREAM, "demo", "secret"), stored()!!.let { listOf(it.protocol, it.username, it.password) })
    }

    @Test
    fun theFormShowsTheStoredPlaylistSavesItAgainAndDeletesIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { app.importPlaylist(GroupRecord(0, "Mine", Protocol.M3U, "$base/playlist.m3u", null, null, "http://guide.example/a.xml", 0), app.cacheDir) }
        val first = stored()!!
        val form = form()
        assertEquals(listOf("Mine", "$base/playlist.m3u", "http://guide.example/a.xml"), listOf(form.b.name, form.b.url, form.b.epgUrl).map { it.text.toString() })
        assertEquals(View.VISIBLE, form.b.loadDefault.visibility)
        form.save("$base/playlist.m3u")
        // Saving the same URL again stores a newer updatedAt and keeps the loaded guide URL.
        assertTrue(stored()!!.updatedAt > first.updatedAt)
        assertEquals("http://guide.example/a.xml", stored()!!.epg)
        // The EPG field as loaded, with another playlist URL, is not kept: the source's own guide is stored.
        form().save("$base/playlist.m3u?again")
        assertEquals("$base/epg.xml", stored()!!.epg)

        val edit = form()
        edit.b.loadDefault.performClick()
        // Confirming loadDefault deletes the playlist and closes the form; the main screen falls
        // back to its empty state.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { edit.isFinishing }
        assertNull(stored())
        settle { main.binding.emptyState.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.binding.browsePanel.visibility)
    }
}
