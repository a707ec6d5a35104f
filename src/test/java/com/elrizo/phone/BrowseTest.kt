package com.elrizo.phone

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.category.Category
import app.model.GroupRecord
import app.model.Protocol
import com.elrizo.tv.ElriZoApp
import databinding.ChannelItemBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.StubProcess
import stubs.StubProcess.settle

/** J4: the category strip, the picker and the channel rows, and what comes back after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class BrowseTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    @After
    fun close() = StubProcess.closeDatabase()

    fun importStub(): GroupRecord = runBlocking {
        app.importPlaylist(GroupRecord(0, "Stub", Protocol.M3U, StubProcess.base + "/playlist.m3u", null, null, null, 0), app.cacheDir).playlist
    }

    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main -> settle { main.currentCategory != null } }

    fun MainActivity.shows(vararg names: String) = settle { channelAdapter.channels.map { it.name } == names.toList() }

    fun MainActivity.row(position: Int): View {
        settle { binding.channelList.findViewHolderForAdapterPosition(position) != null }
        return binding.channelList.findViewHolderForAdapterPosition(position)!!.itemView
    }

    val View.parts get() = ChannelItemBinding.bind(this)

    @Test
    fun categoriesListTheirChannelsAndTheOpenOneComesBackAfterARestart() {
        val playlist = importStub()
        runBlocking { app.repository.setFavorite(playlist.id, "Sports\u001fSports Arena", true) }
        val main = start()
        assertEquals(Category.Group("News"), main.currentCategory)

        main.binding.categoryList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        main.shows("Sports Arena", "Match Replay")
        settle { main.binding.categoryList.findViewHolderForAdapterPosition(4)?.itemView?.isActivated == true }
        val arena = main.row(0).parts
        settle { arena.programme.visibility == View.VISIBLE }
        assertTrue(arena.logo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("model=${StubProcess.base}/logo/103.png"))
        assertEquals(listOf("3", "Sports Arena"), listOf(arena.number.text.toString(), arena.name.text.toString()))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(arena.catchupBadge.visibility, arena.favorite.visibility))
        val replay = main.row(1).parts
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(replay.programme, replay.catchupBadge, replay.favorite).map { it.visibility })

        main.binding.categoryList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        main.shows()
        assertEquals("No channels watched yet", main.binding.emptyText.text.toString())

        main.binding.playlistsButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 5, 5)
        main.shows("Classic Movies", "Cinema & Co")
        assertEquals(View.GONE, main.binding.emptyText.visibility)
        main.row(1).performClick()
        settle { main.playback.currentChannel() != null }

        val again = start()
        assertEquals(Category.Group("Movies"), again.currentCategory)
        settle { again.playback.currentChannel() != null }
        assertEquals("Cinema & Co", again.playback.currentChannel()!!.name)
    }

    @Test
    fun aSavedCategoryThatIsGoneFallsBackToTheFirstGroup() {
        importStub()
        app.getSharedPreferences("last_channel", 0).edit().putString("category", "g:Gone").putString("channel", "Gone\u001fNone").commit()
        val main = start()
        assertEquals(Category.Group("News"), main.currentCategory)
        main.shows("City News", "World Report")
        assertNotNull(main.categories.singleOrNull { it == Category.All })
    }
}
