/*
 * Robolectric tests that drive MainActivity on a 360×640 dp screen using the playlist fetched from
 * StubProcess.base. Most tests import it, start the screen with the shared helpers (startMain,
 * play, tapPlayer, settle) and then check the ExoPlayer media item, the controls overlay, the
 * error panel, the stored last channel and the catch-up URL and target. One test instead builds
 * the activity bare and sets playback.channels directly, so it needs no import. StubProcess.online
 * runs before each test, and the database is closed after each one.
 */
package com.elrizo.phone

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import app.playback.StreamType
import com.elrizo.tv.ElriZoApp
import model.Channel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubProcess
import stubs.StubProcess.settle
import java.time.Duration

/** A channel played from the list, its controls and errors, and catch-up. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PlaybackTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp
    val base = StubProcess.base

    @Before
    fun online() = StubProcess.online(app)

    @After
    fun close() = StubProcess.closeDatabase()

    /**
     * The cast gives the tests ExoPlayer's media item, error and playWhenReady; the !! fails the
     * test if no player holder exists.
     */
    val MainActivity.player get() = playback.playerHolder!!.player as ExoPlayer

    /**
     * Glide keeps its request on the logo view under this tag, so comparing the tag by identity
     * shows whether the logo was requested again.
     */
    val MainActivity.glideTag get() = binding.nowLogo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)

    @Test
    fun aTappedChannelPlaysWithItsProgrammeAndGoesIntoHistory() {
        app.importStub()
        // With the second channel's URL cached as PROGRESSIVE, its media item is built without a
        // MIME type, as a later assertion checks (mimeType null); the lock matches the cache's
        // shared use.
        synchronized(StreamType.urlTypeCache) { StreamType.urlTypeCache.put("$base/live/102.m3u8", StreamType.PROGRESSIVE) }
        val main = startMain()
        main.play(0, "City News")
        // Waits until the programme progress shows and a logo request is attached before the
        // now-playing texts are read.
        settle { main.binding.nowProgress.visibility == View.VISIBLE && main.glideTag != null }
        // The title is the list position plus one, then the name: row 0 gives "1. City News".
        assertEquals("1. City News", main.binding.nowTitle.text.toString())
        assertTrue(main.binding.nowProgramme.text.toString().endsWith(main.currentProgramme!!.title))
        val item = main.player.currentMediaItem!!.localConfiguration!!
        // A .m3u8 URL absent from the type cache gets the HLS MIME type
        // MimeTypes.APPLICATION_M3U8.
        assertEquals(listOf("$base/live/101.m3u8", MimeTypes.APPLICATION_M3U8), listOf(item.uri.toString(), item.mimeType))
        assertTrue(main.glideTag.toString().contains("model=$base/logo/101.png"))
        val player = main.player
        val logoRequest = main.glideTag
        // Refreshing categories must leave playback running and must not reload the logo;
        // assertSame on the tag proves the request object is unchanged.
        main.refreshCategories()
        settle(1000) { main.player.isPlaying }
        assertSame(logoRequest, main.glideTag)

        main.play(1, "World Report")
        // Switching channels reuses the same ExoPlayer instance rather than building a new one.
        assertSame(player, main.player)
        val progressive = main.player.currentMediaItem!!.localConfiguration!!
        assertEquals(listOf("$base/live/102.m3u8", null), listOf(progressive.uri.toString(), progressive.mimeType))
        assertEquals("News\u001fWorld Report", app.getSharedPreferences("last_channel", 0).getString("channel", null))
        // Strip position 1 is History, by the category order Favorites, History, All, … that the
        // form tests assert; it lists the two played channels with the latest first.
        main.binding.categoryList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        main.shows("World Report", "City News")
    }

    @Test
    fun controlsShowOnATapHideUnlessPausedAndSwitchChannelsRoundTheList() {
        app.importStub()
        val main = startMain()
        main.play(0, "City News")
        settle { main.player.isPlaying }
        main.tapPlayer()
        // The four controls must each fit inside the screen width and be at least 48 dp wide.
        main.binding.run { main.assertWhole(aspectButton, restartButton, catchupButton, subtitlesButton) }
        // While playing, 4.1 s without input is enough for the overlay to hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100))
        assertEquals(View.GONE, main.binding.controlsOverlay.visibility)
        main.tapPlayer()
        main.binding.playPauseButton.performClick()
        assertFalse(main.player.playWhenReady)
        // While paused, the overlay stays visible even after 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(View.VISIBLE, main.binding.controlsOverlay.visibility)
        main.binding.playPauseButton.performClick()
        assertTrue(main.player.playWhenReady)

        // Each click moves to the other of the category's two channels, wrapping round the list:
        // from City News the three clicks give World Report, City News, World Report.
        val names = listOf(main.binding.subtitlesButton, main.binding.subtitlesButton, main.binding.aspectButton).map {
            it.performClick()
            main.playback.currentChannel()!!.name
        }
        assertEquals(listOf("World Report", "City News", "World Report"), names)
    }

    @Test
    fun aFailingStreamNamesItsKindRetriesAndSaysWhenItIsUnavailable() {
        app.importStub()
        val main = startMain()
        main.binding.playlistsButton.performClick()
        // Item 5 of the dialog the playlists button opens selects the category holding Classic
        // Movies and Cinema & Co.
        dialog().listView.performItemClick(null, 5, 5)
        main.shows("Classic Movies", "Cinema & Co")
        main.play(0, "Classic Movies")
        val text = main.binding.playerErrorText
        settle(500) { main.binding.playerErrorPanel.visibility == View.VISIBLE }
        // The first failure keeps retrying and shows the server's reason under the retry line.
        assertEquals("Could not load the stream. Retrying…\nThe server refused the stream", text.text.toString())
        // Once the retries run out, retryCount stands at 5 and the text changes to the unavailable
        // message.
        settle(500) { text.text.startsWith("This stream is unavailable") }
        assertEquals(5, main.playback.retryCount)
        settle(500) { main.player.playerError != null }
        // A tap on the error panel starts again, which clears the player's error.
        main.binding.playerErrorPanel.performClick()
        assertNull(main.player.playerError)
        // With no active network, the next failure is reported as a lost connection instead of a
        // stream error.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        settle(500) { text.text.startsWith("No network connection") }
    }

    /**
     * A channel whose live URL already carries a query, so the catch-up parameters must be joined
     * with &. Its archive window is two days, which is why a target ten days back ends up two days
     * back.
     */
    fun channel(type: String?, template: String?) =
        Channel(1, 1, "Archive", "http://tv.example/live/1.m3u8?token=t", "News", null, null, 0, false, "", 2, type, template, "News\u001fArchive", 0, 1)

    @Test
    fun archiveUrlsFollowTheCatchUpTypeAndAreClampedToTheWindow() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val playback = controller.get().playback
        val now = System.currentTimeMillis()
        // Each catch-up type and template pair is applied to a target ten days back. The offset
        // seconds become S and the lutc value becomes N, so the URLs compare without the clock.
        val forms = listOf(
            null to null, "append" to "&start={utc}", "shift" to "?s={start}", "flussonic" to "archive-{utc}-{duration}.m3u8",
            "default" to "http://tv.example/catchup/{Y}{m}{d}-{H}{M}-{utc}.ts",
        ).map { (type, template) ->
            playback.channels = listOf(channel(type, template))
            playback.channelIndex = 0
            playback.startTimeShift(now - 10 * 86_400_000L)
            playback.currentUrl!!.replace(playback.timeShiftOffsetSec.toString(), "S").replace(Regex("lutc=\\d+"), "lutc=N")
        }
        // A null type and "flussonic" both give the default &utc=…&lutc=… suffix. "append" adds
        // its template as written. "shift" turns its leading ? into & because the URL already has
        // a query, giving &s=S.
        assertEquals(
            listOf(
                "http://tv.example/live/1.m3u8?token=t&utc=S&lutc=N", "http://tv.example/live/1.m3u8?token=t&start=S",
                "http://tv.example/live/1.m3u8?token=t&s=S", "http://tv.example/live/1.m3u8?token=t&utc=S&lutc=N",
            ),
            forms.take(4),
        )
        // The "default" type fills the date fields with digits and {utc} with the offset.
        assertTrue(forms[4], forms[4].matches(Regex("http://tv.example/catchup/\\d{8}-\\d{4}-S\\.ts")))
        // The target is clamped to two days back, and the offset is that time in seconds, within 1
        // s.
        assertEquals((now - 2 * 86_400_000L) / 1000.0, playback.timeShiftOffsetSec.toDouble(), 1.0)
        assertEquals((now - 2 * 86_400_000L).toDouble(), playback.timeShiftTarget!!.toDouble(), 1000.0)
        // A target only 10 s back counts as live: time shift ends and the plain live URL returns.
        playback.startTimeShift(now - 10_000)
        assertFalse(playback.isTimeShifted)
        assertEquals("http://tv.example/live/1.m3u8?token=t", playback.currentUrl)
    }

    @Test
    fun catchUpSeeksFromLiveAndBackAndKeepsItsPlaceOverAStop() {
        app.importStub()
        val controller = mainController()
        val main = controller.get()
        main.play(0, "City News")
        main.tapPlayer()
        // Restart time-shifts to about 30 s before now by adding utc to the live URL.
        main.binding.restartButton.performClick()
        assertTrue(main.playback.isTimeShifted)
        assertTrue(main.playback.currentUrl!!.startsWith("$base/live/101.m3u8?utc="))
        val target = main.playback.timeShiftTarget!!
        assertEquals(System.currentTimeMillis() - 30_000.0, target.toDouble(), 1000.0)
        // A stop and restart of the activity rebuilds the player but keeps the same target.
        controller.pause().stop()
        controller.start().resume()
        settle { main.playback.playerHolder != null }
        assertEquals(target, main.playback.timeShiftTarget)
        main.binding.catchupButton.performClick()
        assertFalse(main.playback.isTimeShifted)
        assertEquals("$base/live/101.m3u8", main.playback.currentUrl)

        main.tapPlayer()
        settle { main.timelineStart > 0 }
        main.binding.timelineSeekBar.progress = 0
        // Setting progress in code does not call onStopTrackingTouch, so the shadow's listener is
        // called directly; progress 0 seeks to timelineStart.
        main.binding.timelineSeekBar.let { shadowOf(it).onSeekBarChangeListener.onStopTrackingTouch(it) }
        assertEquals(main.timelineStart, main.playback.timeShiftTarget)
        main.binding.liveButton.performClick()
        assertFalse(main.playback.isTimeShifted)
        main.binding.audioButton.performClick()
        // Entry 0 of the options menu plays the current programme from its start.
        dialog().listView.performItemClick(null, 0, 0)
        assertEquals(main.currentProgramme!!.start, main.playback.timeShiftTarget)
    }
}
