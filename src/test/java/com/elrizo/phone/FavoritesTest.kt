/*
 * Checks that favourites, hidden channels, hidden groups and the A–Z setting are kept per playlist
 * and survive a restart of MainActivity. Favourites are in the repository. Hidden groups and
 * sorted lists are in the "last_channel" preferences under keys ending in the playlist id, such as
 * hidden_groups:id and sorted_az:id. Long presses on rows and chips open dialogs whose items carry
 * out these actions.
 */
package com.elrizo.phone

import android.content.DialogInterface
import android.view.View
import app.category.Category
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.StubProcess
import stubs.StubProcess.settle

/** Favourites, hidden channels and groups, and the A–Z order, kept per playlist. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FavoritesTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    @After
    fun close() = StubProcess.closeDatabase()

    @Test
    fun favouritesHiddenChannelsAndGroupsFollowThePlaylistEverywhere() {
        val playlist = app.importStub()
        val main = startMain()
        // favoriteButton acts on the playing channel, so City News is played first.
        main.play(0, "City News")
        main.binding.favoriteButton.performClick()
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast())
        settle { main.row(0).parts.favorite.visibility == View.VISIBLE }
        settle { runBlocking { app.repository.favoriteKeys(playlist.id) } == listOf("News\u001fCity News") }

        main.row(1).performLongClick()
        // Item 1 of a row's long-press dialog hides World Report from the list.
        dialog().listView.performItemClick(null, 1, 1)
        main.shows("City News")
        main.chip(4).performLongClick()
        // On the Sports chip's menu, item 0 sorts the group A–Z, putting Match Replay before
        // Sports Arena. Item 1 hides the whole group, after which the strip falls back to News.
        dialog().listView.performItemClick(null, 0, 0)
        main.chip(4).performClick()
        main.shows("Match Replay", "Sports Arena")
        main.chip(4).performLongClick()
        dialog().listView.performItemClick(null, 1, 1)
        assertFalse(Category.Group("Sports") in main.categories)
        assertEquals(Category.Group("News"), main.currentCategory)

        val again = startMain()
        assertFalse(Category.Group("Sports") in again.categories)
        again.selectCategory(Category.All)
        // All still lists the hidden group's channels but not the hidden World Report, and the
        // Sports A–Z setting does not reorder it.
        again.shows("City News", "Sports Arena", "Match Replay", "Classic Movies", "Cinema & Co")

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settle { settings.selectedGroup != null }
        settings.b.groupsRow.performClick()
        // Confirming the groups dialog in settings removes the hidden_groups key, and Sports
        // returns on a fresh start.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { settings.getSharedPreferences("last_channel", 0).getStringSet("hidden_groups:${playlist.id}", null) == null }
        val cleared = startMain()
        assertTrue(Category.Group("Sports") in cleared.categories)
    }

    @Test
    fun aToZSortsEveryListButHistory() {
        val playlist = app.importStub()
        // Both history and all are marked sorted, yet history keeps its most-recent-first order.
        app.getSharedPreferences("last_channel", 0).edit().putStringSet("sorted_az:${playlist.id}", setOf("history", "all")).commit()
        val main = startMain()
        main.play(0, "City News")
        main.play(1, "World Report")
        main.selectCategory(Category.All)
        main.shows("Cinema & Co", "City News", "Classic Movies", "Match Replay", "Sports Arena", "World Report")
        main.selectCategory(Category.History)
        main.shows("World Report", "City News")
    }
}
