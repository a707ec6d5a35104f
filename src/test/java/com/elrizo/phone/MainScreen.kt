package com.elrizo.phone

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.model.GroupRecord
import app.model.Protocol
import com.elrizo.tv.ElriZoApp
import databinding.ChannelItemBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.StubProcess
import stubs.StubProcess.settle

/** The main screen's tests: the stand-in's M3U playlist stored, then the launcher started. */
fun ElriZoApp.importStub(): GroupRecord = runBlocking {
    importPlaylist(GroupRecord(0, "Stub", Protocol.M3U, StubProcess.base + "/playlist.m3u", null, null, null, 0), cacheDir).playlist
}

fun mainController(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { controller -> settle { controller.get().currentCategory != null } }

fun startMain(): MainActivity = mainController().get()

/** The channel list's row at [position], once laid out. */
fun MainActivity.row(position: Int): View {
    settle { binding.channelList.findViewHolderForAdapterPosition(position) != null }
    return binding.channelList.findViewHolderForAdapterPosition(position)!!.itemView
}

val View.parts: ChannelItemBinding get() = ChannelItemBinding.bind(this)

/** The category strip's item at [position], once laid out. */
fun MainActivity.chip(position: Int): View {
    settle { binding.categoryList.findViewHolderForAdapterPosition(position) != null }
    return binding.categoryList.findViewHolderForAdapterPosition(position)!!.itemView
}

fun MainActivity.shows(vararg names: String) = settle { channelAdapter.channels.map { it.name } == names.toList() }

fun MainActivity.play(position: Int, name: String) {
    row(position).performClick()
    settle { playback.currentChannel()?.name == name && playback.playerHolder != null }
}

/** A tap on the player, as the gesture detector takes it. */
fun MainActivity.tapPlayer() {
    val now = SystemClock.uptimeMillis()
    binding.gestureArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    binding.gestureArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
    settle { binding.controlsOverlay.visibility == View.VISIBLE }
}

fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

/** Each of a row's [buttons] lies whole within the screen's width, at least a 48 dp touch target wide. */
fun MainActivity.assertWhole(vararg buttons: View) {
    settle { buttons.all { it.width > 0 } }
    for (button in buttons) {
        val left = IntArray(2).also(button::getLocationInWindow)[0]
        assertTrue(left >= 0 && left + button.width <= window.decorView.width && button.width >= 48 * resources.displayMetrics.density)
    }
}
