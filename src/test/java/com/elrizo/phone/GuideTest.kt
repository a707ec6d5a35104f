/*
 * Checks the guide tab for the playing channel. With nothing playing it shows a hint. Otherwise
 * buildGuideRows turns programmes into day headers and programme rows, and the list scrolls so the
 * live row sits second from the top. Tapping a programme opens a details dialog whose neutral
 * button can start time-shifted playback from the programme's start. A guide reread while the tab
 * is open fills it, and day offsets count calendar days in the default time zone.
 */
package com.elrizo.phone

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.guide.GuideHeader
import app.guide.GuideItem
import app.guide.GuideProgramme
import app.tasks.buildGuideRows
import app.model.Programme as ProgrammeRecord
import com.elrizo.tv.ElriZoApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.StubProcess
import stubs.StubProcess.settle
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.TimeZone

/** The guide tab of the playing channel and a programme's details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class GuideTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    @After
    fun close() = StubProcess.closeDatabase()

    /**
     * Scrolls the guide list only when the row has no holder yet, waits for layout, and returns
     * the row's view.
     */
    fun MainActivity.guideRow(position: Int): View {
        if (binding.guideList.findViewHolderForAdapterPosition(position) == null) binding.guideList.scrollToPosition(position)
        settle { binding.guideList.findViewHolderForAdapterPosition(position) != null }
        return binding.guideList.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theGuideListsThePlayingChannelsDaysAndOpensAProgrammesDetails() {
        app.importStub()
        val main = startMain()
        main.binding.guideTab.performClick()
        assertEquals(View.VISIBLE, main.binding.guideEmpty.visibility)
        assertEquals("Play a channel to see its programme guide", main.binding.guideEmpty.text.toString())
        main.binding.channelsTab.performClick()
        main.play(0, "City News")

        main.binding.guideTab.performClick()
        val adapter = main.guideAdapter()
        // livePosition stays 0 until rows are built, so a value above zero means the guide is
        // ready.
        settle { adapter.livePosition > 0 }
        @Suppress("UNCHECKED_CAST") val rows = adapter.items as List<GuideItem>
        // Headers run from three days back to two days ahead of today.
        assertEquals(listOf(-3, -2, -1, 0, 1, 2), rows.filterIsInstance<GuideHeader>().map { it.dayOffset })
        val live = adapter.livePosition
        // The list settles with the row before the live one as the first visible row, leaving the
        // live row second.
        settle { (main.binding.guideList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == live - 1 }
        val liveRow = main.guideRow(live)
        assertTrue(liveRow.isActivated)
        // The live row shows progress and a live mark but no catch-up mark; the ended row below is
        // dimmed to 0.6 and offers catch-up.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.progress, R.id.live, R.id.catchup).map { liveRow.findViewById<View>(it).visibility })
        // Walks back from the live row to the nearest programme row, passing over headers.
        val ended = main.guideRow((live - 1 downTo 0).first { rows[it] is GuideProgramme })
        assertEquals(0.6f, ended.findViewById<View>(R.id.title).alpha)
        assertEquals(View.VISIBLE, ended.findViewById<View>(R.id.catchup).visibility)

        liveRow.performClick()
        val programme = (rows[live] as GuideProgramme).programme
        val details = dialog()
        // The message starts with the day name and ends with the description.
        assertTrue(shadowMessage(details).startsWith("Today, "))
        assertTrue(shadowMessage(details).endsWith(programme.description!!))
        details.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        settle { main.playback.isTimeShifted }
        // Time-shifted playback targets the programme's start time.
        assertEquals(programme.start, main.playback.timeShiftTarget)
        // For the ended row the neutral button is hidden.
        ended.performClick()
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        main.showProgrammeDetails(model.Programme(0, "other", programme.start, programme.stop, "Quiet", " "))
        // A description of only a space counts as none.
        assertTrue(shadowMessage(dialog()).endsWith("\n\nNo description"))
        val today = rows.indexOfFirst { it is GuideHeader && it.dayOffset == 0 }
        assertEquals("Today", (main.guideRow(today) as TextView).text.toString())
    }

    @Test
    fun aGuideReadInWhileTheGuideTabShowsFillsIt() {
        val playlist = app.importStub()
        val main = startMain()
        main.play(0, "City News")
        settle { main.programmes["citynews.stub"] != null }
        app.guide().programmes = emptyMap()
        main.binding.guideTab.performClick()
        // With the guide emptied, the tab says this channel has no guide.
        settle { main.binding.guideEmpty.text.toString() == "No programme guide for this channel" }
        assertEquals(View.VISIBLE, main.binding.guideEmpty.visibility)

        // Rereading the guide through setActivePlaylist fills the open tab and scrolls to the live
        // row.
        app.setActivePlaylist(playlist)
        val adapter = main.guideAdapter()
        settle { adapter.livePosition > 0 && main.binding.guideEmpty.visibility == View.GONE }
        settle { (main.binding.guideList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == adapter.livePosition - 1 }
        assertTrue(main.guideRow(adapter.livePosition).isActivated)
    }

    fun shadowMessage(dialog: androidx.appcompat.app.AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun dayHeadersCountWholeDaysAcrossAClockChange() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            val berlin = ZoneId.of("Europe/Berlin")
            fun at(day: Int, hour: Int) = LocalDateTime.of(2026, 3, day, hour, 0).atZone(berlin).toInstant().toEpochMilli()
            val programmes = listOf(28, 29, 30, 31).map { ProgrammeRecord(0, "c", at(it, 23), at(it, 23) + 3_600_000, "T", null) }
            val headers = buildGuideRows(programmes, at(30, 0)).rows.filterIsInstance<GuideHeader>()
            assertEquals(listOf(-2, -1, 0, 1), headers.map { it.dayOffset })
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
