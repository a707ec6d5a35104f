/*
 * Robolectric tests of the player options that MainActivity lists in the dialog behind
 * audioButton. option() opens that dialog and clicks the entry whose text matches, and labels()
 * reads the latest dialog's items. The track pickers are given fabricated Media3 Tracks through a
 * delegating player, while the choices are applied to the real one. Display modes are checked in
 * DisplayModeStore's preferences, per channel or for all. The sleep timer is run on the idled main
 * looper and on ShadowSystemClock. A search result is fed back as an activity result.
 */
package com.elrizo.phone

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import app.category.Category
import app.playback.DisplayModeStore
import com.elrizo.tv.ElriZoApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubs.StubProcess
import stubs.StubProcess.settle
import java.time.Duration

/** Track pickers and display modes, the sleep timer, and a search result played. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PlayerOptionsTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    @Before
    fun online() = StubProcess.online(app)

    @After
    fun close() = StubProcess.closeDatabase()

    /** The options menu's entry [label], chosen. */
    fun MainActivity.option(label: String) {
        binding.audioButton.performClick()
        val list = dialog().listView
        // first throws when no entry has that text, so a renamed label fails here. Labels such as
        // "Display: Fit" carry the current state, so callers name the entry as it reads at that
        // moment.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(null, index, index.toLong())
    }

    fun labels(): List<String> = dialog().listView.adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }

    /** The picker sees [tracks] as the player's own, while the choice goes to the real player. */
    fun MainActivity.withTracks(tracks: Tracks, block: (ExoPlayer) -> Unit) {
        val holder = playback.playerHolder!!
        val real = holder.player as ExoPlayer
        // Kotlin delegation forwards every ExoPlayer call to the real player except
        // getCurrentTracks. The picker therefore lists the test's groups, while selection
        // parameters land on the real player.
        holder.player = object : ExoPlayer by real {
            override fun getCurrentTracks() = tracks
        }
        try {
            block(real)
        } finally {
            holder.player = real
        }
    }

    fun format(mime: String, build: Format.Builder.() -> Unit) = Format.Builder().setSampleMimeType(mime).apply(build).build()

    @Test
    fun trackPickersLabelTheTracksAndApplyTheChoice() {
        app.importStub()
        val main = startMain()
        main.play(0, "City News")
        main.option("Audio track")
        // Before fake tracks are injected, the stream offers nothing to pick, so a toast appears
        // instead of a list.
        assertEquals("No tracks to choose from", ShadowToast.getTextOfLatestToast())

        val audio = TrackGroup(
            format(MimeTypes.AUDIO_AAC) { setLabel("Main").setLanguage("de").setChannelCount(2).setAverageBitrate(128_000) },
            format(MimeTypes.AUDIO_AAC) { setLanguage("und").setChannelCount(6) },
            format(MimeTypes.AUDIO_AC3) { },
            format(MimeTypes.AUDIO_AAC) { setLabel("Hidden") },
        )
        val video = TrackGroup(format(MimeTypes.VIDEO_H264) { setWidth(1280).setHeight(720).setPeakBitrate(4_500_000) })
        val handled = C.FORMAT_HANDLED
        // The fourth audio format is marked unsupported and is left out of the list; the second is
        // marked selected.
        val tracks = Tracks(listOf(
            Tracks.Group(audio, false, intArrayOf(handled, handled, handled, C.FORMAT_UNSUPPORTED_TYPE), booleanArrayOf(false, true, false, false)),
            Tracks.Group(video, false, intArrayOf(handled), booleanArrayOf(true)),
        ))
        main.withTracks(tracks) { player ->
            main.showTrackPicker(C.TRACK_TYPE_AUDIO, R.string.track_audio, R.string.track_auto)
            // Label, language, channels and bitrate are joined with " · ": "de" gives German, 2
            // channels give Stereo and 128000 gives 0.1 Mbps. "und" is dropped and 6 channels give
            // 5.1. A format with nothing set becomes "Track 3", by its place in the list.
            assertEquals(listOf("Auto", "Main · German · Stereo · 0.1 Mbps", "5.1", "Track 3"), labels())
            // Auto is checked while no override exists, even though the player has the second
            // track selected.
            assertEquals(0, dialog().listView.checkedItemPosition)
            dialog().listView.performItemClick(null, 2, 2)
            // List item 2 is the group's track index 1, because Auto takes item 0.
            assertEquals(1, player.trackSelectionParameters.overrides.getValue(audio).trackIndices.single())
            main.showTrackPicker(C.TRACK_TYPE_AUDIO, R.string.track_audio, R.string.track_auto)
            // Reopened, the picker checks the track held by the override.
            assertEquals(2, dialog().listView.checkedItemPosition)
            dialog().listView.performItemClick(null, 0, 0)
            assertTrue(player.trackSelectionParameters.overrides.isEmpty())
            main.showTrackPicker(C.TRACK_TYPE_VIDEO, R.string.track_video, R.string.track_auto)
            // 1280×720 with a peak bitrate of 4,500,000 gives "1280×720 · 4.5 Mbps".
            assertEquals(listOf("Auto", "1280×720 · 4.5 Mbps"), labels())
        }
    }

    /**
     * Depth-first search of the view tree for the first CheckBox; null if there is none.
     */
    fun checkBox(view: View): CheckBox? =
        view as? CheckBox ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { checkBox(group.getChildAt(it)) } }

    @Test
    fun theDisplayModeIsKeptForTheChannelOrForAll() {
        val playlist = app.importStub()
        val main = startMain()
        main.play(0, "City News")
        main.option("Display: Fit")
        assertEquals(listOf("Fit", "Stretch", "Zoom", "16:9", "4:3"), labels())
        dialog().listView.performItemClick(null, 2, 2)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, main.binding.playerView.resizeMode)
        val store = main.auxiliary.a() as DisplayModeStore
        // Zoom, item 2, is stored as "zoom" under display_mode:<playlist id>:<channel key>.
        assertEquals("zoom", store.prefs.getString("display_mode:${playlist.id}:News\u001fCity News", null))
        main.option("Display: Zoom")
        // With the dialog's box checked, Stretch (item 1) is stored as "fill" under the plain key
        // for all channels, and the channel's own entry is removed.
        checkBox(dialog().window!!.decorView)!!.isChecked = true
        dialog().listView.performItemClick(null, 1, 1)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, main.binding.playerView.resizeMode)
        assertEquals("fill", store.prefs.getString("display_mode", null))
        assertNull(store.prefs.getString("display_mode:${playlist.id}:News\u001fCity News", null))
    }

    @Test
    fun theSleepTimerStopsPlaybackWhenItsTimeIsUp() {
        app.importStub()
        val controller = mainController()
        val main = controller.get()
        main.play(0, "City News")
        main.option("Sleep timer")
        assertEquals(listOf("Off", "15 min", "30 min", "1 h", "1 h 30 min", "2 h", "3 h", "4 h"), labels())
        // With no timer running, Off is the checked item.
        assertEquals(0, dialog().listView.checkedItemPosition)
        dialog().listView.performItemClick(null, 1, 1)
        assertEquals("Sleep timer: 15 min", ShadowToast.getTextOfLatestToast())
        main.binding.audioButton.performClick()
        assertTrue(labels().contains("Sleep timer (15 min left)"))
        dialog().dismiss()
        // Idling the main looper for 15 minutes fires the timer: the player holder is released and
        // the reason shows in the error panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        assertNull(main.playback.playerHolder)
        assertEquals("Playback stopped by the sleep timer", main.binding.playerErrorText.text.toString())

        main.binding.playerErrorPanel.performClick()
        settle { main.playback.playerHolder != null }
        main.option("Sleep timer")
        // Choosing 30 min and then Off cancels the timer.
        dialog().listView.performItemClick(null, 2, 2)
        main.option("Sleep timer (30 min left)")
        dialog().listView.performItemClick(null, 0, 0)
        assertEquals("Sleep timer off", ShadowToast.getTextOfLatestToast())
        main.option("Sleep timer")
        dialog().listView.performItemClick(null, 1, 1)
        controller.pause().stop()
        // While the activity is stopped, 16 minutes pass on the clock without running the looper.
        // start alone then finds the timer overdue from the clock, so no player is rebuilt.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16))
        controller.start()
        assertNull(main.playback.playerHolder)
        assertTrue(main.playback.pendingReset)
    }

    @Test
    fun aSearchResultOpensItsCategoryAndPlaysFromTheProgrammesStart() {
        app.importStub()
        val main = startMain()
        main.play(0, "City News")
        // The button named sleepTimerButton is the one that starts SearchActivity for a result.
        main.binding.sleepTimerButton.performClick()
        val search = shadowOf(main).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, search.intent.component!!.className)
        val start = System.currentTimeMillis() - 3_600_000
        // The result names the channel by its group-and-name key and gives a start an hour back.
        // The screen switches to the Sports group and time-shifts to exactly that start.
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("channel", "Sports\u001fSports Arena").putExtra("start", start))
        settle { main.playback.currentChannel()?.name == "Sports Arena" && main.playback.isTimeShifted }
        assertEquals(Category.Group("Sports"), main.currentCategory)
        assertEquals(start, main.playback.timeShiftTarget)
    }
}
