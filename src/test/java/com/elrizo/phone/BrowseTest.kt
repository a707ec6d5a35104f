/*
 * Drives MainActivity over an imported stub playlist and checks the category strip, the channel
 * rows and what a restart restores. The open category and channel live in the "last_channel"
 * preferences: a group category as g:name, a channel as its group-and-name key. A saved category
 * that no longer exists falls back to the first group. Programme lookups fill main.programmes by
 * tvg id, where a null value marks an id asked for but not found, and rows ask again after the
 * guide is reread.
 */
package com.elrizo.phone

import android.os.Looper
import android.view.View
import app.category.Category
import com.elrizo.tv.ElriZoApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubProcess
import stubs.StubProcess.settle
import java.time.Duration

/** The category strip, the picker and the channel rows, and what comes back after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class BrowseTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    @After
    fun close() = StubProcess.closeDatabase()

    @Test
    fun categoriesListTheirChannelsAndTheOpenOneComesBackAfterARestart() {
        val playlist = app.importStub()
        // Marks Sports Arena a favourite straight in the repository, keyed by group and name
        // joined with char 31, so its row shows the favourite marker.
        runBlocking { app.repository.setFavorite(playlist.id, "Sports\u001fSports Arena", true) }
        val main = startMain()
        // With nothing saved, the first group, News, opens.
        assertEquals(Category.Group("News"), main.currentCategory)
        main.binding.run { main.assertWhole(channelsTab, guideTab, playlistsButton, sleepTimerButton, settingsButton) }

        // Position 4 in the strip is the Sports group; clicking it lists only that group's
        // channels.
        main.binding.categoryList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        main.shows("Sports Arena", "Match Replay")
        // The chip's activated state is waited for rather than read at once.
        settle { main.binding.categoryList.findViewHolderForAdapterPosition(4)?.itemView?.isActivated == true }
        val arena = main.row(0).parts
        // The programme line shows only once the guide lookup for the row has returned.
        settle { arena.programme.visibility == View.VISIBLE }
        // Glide keeps its request on the view's tag, and the logo URL must appear in it.
        assertTrue(arena.logo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("model=${StubProcess.base}/logo/103.png"))
        assertEquals(listOf("3", "Sports Arena"), listOf(arena.number.text.toString(), arena.name.text.toString()))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(arena.catchupBadge.visibility, arena.favorite.visibility))
        val replay = main.row(1).parts
        // Match Replay has no guide entry and no catch-up and is not a favourite, so all three
        // views are gone.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(replay.programme, replay.catchupBadge, replay.favorite).map { it.visibility })

        // Position 1 is the history list, which is empty before anything has played.
        main.binding.categoryList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        main.shows()
        assertEquals("No channels watched yet", main.binding.emptyText.text.toString())

        main.binding.playlistsButton.performClick()
        // Item 5 of the dialog opened by playlistsButton leads to the Movies channels.
        dialog().listView.performItemClick(null, 5, 5)
        main.shows("Classic Movies", "Cinema & Co")
        assertEquals(View.GONE, main.binding.emptyText.visibility)
        // Playing row 1 saves Movies and Cinema & Co, which the next start restores and plays.
        main.row(1).performClick()
        settle { main.playback.currentChannel() != null }

        val again = startMain()
        assertEquals(Category.Group("Movies"), again.currentCategory)
        settle { again.playback.currentChannel() != null }
        assertEquals("Cinema & Co", again.playback.currentChannel()!!.name)
    }

    @Test
    fun aSavedCategoryThatIsGoneFallsBackToTheFirstGroup() {
        app.importStub()
        // Saves a category and a channel that the imported playlist does not contain.
        app.getSharedPreferences("last_channel", 0).edit().putString("category", "g:Gone").putString("channel", "Gone\u001fNone").commit()
        val main = startMain()
        assertEquals(Category.Group("News"), main.currentCategory)
        main.shows("City News", "World Report")
        // All appears in the strip exactly once.
        assertNotNull(main.categories.singleOrNull { it == Category.All })
    }

    @Test
    fun rowsAskedBeforeTheGuideArrivedAskAgainOnceItIsRead() {
        val playlist = app.importStub()
        val main = startMain()
        // Waits until the guide has answered once, then empties both the guide and the activity's
        // cache, as if the rows had asked before the guide was read.
        settle { main.programmes["citynews.stub"] != null }
        app.guide().programmes = emptyMap()
        main.programmes.clear()
        main.prefetchProgrammes(main.binding.channelList, main.channelAdapter)
        val asked = System.currentTimeMillis()
        // After 300 ms the rows have asked and recorded null for the ids they could not find,
        // rather than staying unasked.
        settle { System.currentTimeMillis() - asked > 300 }
        assertTrue(main.programmes.containsKey("citynews.stub") && main.programmes.values.all { it == null })
        // Setting the active playlist rereads the guide, and rows whose entries are null ask
        // again.
        app.setActivePlaylist(playlist)
        settle { main.programmes["citynews.stub"] != null }
    }

    @Test
    fun visibleRowsAskForTheirProgrammeOnceAndTheRefreshDropsEndedOnes() {
        app.importStub()
        val main = startMain()
        settle { main.programmes["citynews.stub"] != null && main.programmes["worldreport.stub"] != null }
        val onAir = main.programmes.getValue("citynews.stub")!!
        assertTrue(onAir.start <= System.currentTimeMillis() && onAir.stop > System.currentTimeMillis())
        assertEquals(onAir.title, main.row(0).parts.programme.text.toString())
        // A second prefetch leaves the same Programme object in place, so an entry already found
        // is not looked up again.
        main.prefetchProgrammes(main.binding.channelList, main.channelAdapter)
        settle { true }
        assertSame(onAir, main.programmes["citynews.stub"])

        // This entry ended an hour before the live one started. After 30 seconds of main-looper
        // time the refresh swaps it for the programme on air, and the row text follows.
        val ended = model.Programme(0, "citynews.stub", onAir.start - 7_200_000, onAir.start - 3_600_000, "Ended", null)
        main.programmes["citynews.stub"] = ended
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        settle { main.programmes["citynews.stub"] == onAir }
        settle { main.row(0).parts.programme.text.toString() == onAir.title }
    }
}
