/*
 * Robolectric tests of SearchActivity, opened with a playlist id extra, on the stub playlist
 * imported with its guide loaded. search() types a query, waits for searchJob to complete and
 * returns the adapter's rows. Those rows are a Channels header with channel rows, then a
 * Programmes header with programme rows in three stages. Tapping a row finishes the activity with
 * the channel key, plus the start for a replay. The tests also check the query history kept in
 * preferences and how it refills the field.
 */
package com.elrizo.phone

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import app.model.GroupRecord
import app.model.Protocol
import app.tasks.ChannelRow
import app.tasks.HeaderRow
import app.tasks.ProgrammeRow
import app.tasks.RecentRow
import com.elrizo.tv.ElriZoApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubProcess
import stubs.StubProcess.settle
import ui.RowAdapter
import ui.RowOrder

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    @After
    fun close() = StubProcess.closeDatabase()

    /** The stand-in's M3U playlist, stored with its guide loaded, as the main screen leaves it. */
    fun importStub(): GroupRecord = runBlocking {
        val record = GroupRecord(0, "Stub", Protocol.M3U, StubProcess.base + "/playlist.m3u", null, null, null, 0)
        // Loading the guide gives programme rows and archive queries their data.
        app.importPlaylist(record, app.cacheDir).playlist.also { app.guide().load(it) }
    }

    fun open(playlistId: Long): SearchActivity = Robolectric.buildActivity(
        SearchActivity::class.java, Intent(app, SearchActivity::class.java).putExtra("playlist", playlistId),
    ).setup().get()

    val SearchActivity.rows get() = (binding.resultsList.adapter as RowAdapter).rows

    /** Types the query and waits until every stage of the search has rendered. */
    fun SearchActivity.search(query: String): List<SearchActivity.Row> {
        binding.queryInput.setText(query)
        // The !! fails at once if typing started no search; otherwise the wait lasts until every
        // stage has rendered.
        settle { searchJob!!.isCompleted }
        return rows
    }

    fun SearchActivity.tap(position: Int) {
        // RecyclerView binds only visible positions, so the row is scrolled into view before its
        // holder is looked up.
        binding.resultsList.scrollToPosition(position)
        settle { binding.resultsList.findViewHolderForAdapterPosition(position) != null }
        binding.resultsList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun twoCharactersListChannelsThenProgrammesNowReplayUpcoming() {
        val playlist = importStub()
        val activity = open(playlist.id)
        val before = System.currentTimeMillis()
        // "at" is in four of the stand-in's eight titles, so some channel always has one on air.
        val rows = activity.search("at")
        // Row 0 is the Channels header, row 1 the one channel whose name contains "at", and row 2
        // the Programmes header.
        assertEquals(listOf(HeaderRow("Channels"), "Match Replay", HeaderRow("Programmes")),
            listOf(rows[0], (rows[1] as ChannelRow).channel.name, rows[2]))
        val programmes = rows.drop(3).map { it as ProgrammeRow }
        assertTrue(programmes.all { it.programme.title.contains("at", ignoreCase = true) })
        // Stages: on air now ("Now on" its channel), replays, then those still to come.
        val stage = programmes.map { row ->
            when {
                // Stage 0 is on air now, stage 1 a replay from the archive, and stage 2 still to
                // come.
                row.subtitle == "Now on " + row.channel.name -> 0
                row.playsFromArchive -> 1
                else -> 2
            }
        }
        // distinct proves all three stages occur, and the sorted comparison proves they never
        // interleave.
        assertEquals(listOf(0, 1, 2), stage.distinct())
        assertEquals(stage.sorted(), stage)
        programmes.zip(stage).filter { it.second > 0 }.forEach { (row, stage) ->
            assertTrue(row.subtitle.endsWith(" · " + row.channel.name))
            // A replay needs catch-up days on its channel and a programme that has already ended.
            if (stage == 1) assertTrue(row.channel.catchupDays > 0 && row.programme.stop <= System.currentTimeMillis())
            else assertTrue(row.programme.start > before)
        }

        // A replay ends the screen naming its channel and its start; a channel names itself alone.
        val replay = programmes.indexOfFirst { it.playsFromArchive }
        // The offset of 3 skips the two headers and the channel row.
        activity.tap(replay + 3)
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(programmes[replay].channel.channelKey, result.getStringExtra("channel"))
        assertEquals(programmes[replay].programme.start, result.getLongExtra("start", 0))
        val again = open(playlist.id)
        again.search("at")
        // Row 1 is the channel row, whose result carries no start.
        again.tap(1)
        assertEquals("Sports\u001fMatch Replay", shadowOf(again).resultIntent.getStringExtra("channel"))
        assertFalse(shadowOf(again).resultIntent.hasExtra("start"))
    }

    @Test
    fun replaysOutsideTheArchiveAndHiddenChannelsAreLeftOut() {
        val playlist = importStub()
        // The stand-in's guide starts 72 hours back: City News keeps three days, so its first
        // programme has just left the archive while the same title eight hours later is in it.
        val city = app.guide().programmes["citynews.stub"]!!
        val oldest = city.first()
        // The same title eight hours later lies inside the three-day window.
        val later = city.first { it.title == oldest.title && it.start > oldest.start }
        val now = System.currentTimeMillis()
        // The guide still holds the oldest programme over a week's range, so it is the search that
        // leaves it out.
        assertTrue(oldest in app.guide().archive(oldest.title, now - 7 * 86_400_000L, now, 60))
        val activity = open(playlist.id)
        val replays = activity.search(oldest.title).filterIsInstance<ProgrammeRow>().filter { it.playsFromArchive }.map { it.programme }
        assertTrue(later in replays)
        assertFalse(oldest in replays)

        runBlocking { app.repository.hideChannel(playlist.id, "News\u001fCity News") }
        val rows = activity.search("Ci")
        // "Ci" matches City News and Cinema & Co; hiding City News leaves only the second.
        assertEquals(listOf("Cinema & Co"), rows.filterIsInstance<ChannelRow>().map { it.channel.name })
        assertTrue(activity.search(oldest.title).filterIsInstance<ProgrammeRow>().none { it.channel.name == "City News" })
    }

    @Test
    fun searchActionKeepsTenQueriesAndRecentOnesRefillTheField() {
        // Playlist id 1 with nothing imported: the history works without any channels.
        val activity = open(1)
        fun submit(query: String) {
            activity.binding.queryInput.setText(query)
            activity.binding.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        (1..11).forEach { submit("query $it") }
        submit(" QUERY 5 ")
        submit("x")
        val stored = app.getSharedPreferences("search_history", 0).getString("queries", null)!!.split("\u001e")
        assertEquals(listOf("QUERY 5", "query 11", "query 10", "query 9", "query 8", "query 7", "query 6", "query 4", "query 3", "query 2"), stored)

        // Under two characters the recent queries show; a tap puts one back into the field.
        val reopened = open(1)
        settle { reopened.rows.isNotEmpty() }
        assertEquals(listOf(HeaderRow("Recent searches")) + stored.map { RecentRow(it) } + RowOrder, reopened.rows)
        // Position 2 is query 11: the header takes 0 and QUERY 5 takes 1.
        reopened.tap(2)
        assertEquals("query 11", reopened.binding.queryInput.text.toString())
        reopened.binding.queryInput.setText("q")
        // One character still shows the recent view: a header, ten queries and RowOrder, 12 rows
        // in all.
        assertEquals(12, reopened.rows.size)
    }
}
