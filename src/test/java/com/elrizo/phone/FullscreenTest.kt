/*
 * Drives MainActivity through fullscreen on a phone-sized and a tablet-sized configuration. On the
 * phone the fullscreen button only requests landscape. Fullscreen starts on the configuration
 * change to landscape, and an orientation watcher releases the lock once the device turns. Back
 * closes the overlay, then fullscreen, then the guide tab, and only then finishes the activity.
 */
package com.elrizo.phone

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import com.elrizo.tv.ElriZoApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.StubProcess
import stubs.StubProcess.settle

/** Fullscreen on a phone and a tablet, the channel overlay, swipes and the back order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FullscreenTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    @After
    fun close() = StubProcess.closeDatabase()

    /**
     * Sends down, move and up events 20 ms apart on gestureArea, moving from y 500 to 100, which
     * makes an upward swipe.
     */
    fun MainActivity.swipeUp() {
        val now = SystemClock.uptimeMillis()
        for ((action, y, at) in listOf(Triple(MotionEvent.ACTION_DOWN, 500f, 0), Triple(MotionEvent.ACTION_MOVE, 300f, 10), Triple(MotionEvent.ACTION_UP, 100f, 20))) {
            binding.gestureArea.dispatchTouchEvent(MotionEvent.obtain(now, now + at, action, 100f, y, 0))
        }
    }

    fun MainActivity.back() = onBackPressedDispatcher.onBackPressed()

    @Test
    fun aPhoneGoesFullscreenOnceTurnedAndBackClosesOneLayerAtATime() {
        // Turns auto-rotation on in system settings before the activity starts.
        Settings.System.putInt(app.contentResolver, "accelerometer_rotation", 1)
        app.importStub()
        val controller = mainController()
        val main = controller.get()
        main.play(0, "City News")
        main.chip(4).performClick()
        main.shows("Sports Arena", "Match Replay")
        main.tapPlayer()
        main.binding.fullscreenButton.performClick()
        // The button only asks for sensor landscape. Fullscreen waits for the rotation, applied
        // here by switching qualifiers and dispatching the configuration change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.requestedOrientation)
        assertFalse(main.fullscreen)
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        assertTrue(main.fullscreen)
        assertEquals(View.GONE, main.binding.browsePanel.visibility)
        // The update banner is forced visible to show that it takes no height from the player in
        // fullscreen.
        main.binding.updateBanner.visibility = View.VISIBLE
        settle { !main.binding.root.isLayoutRequested }
        assertEquals(main.window.decorView.height, main.binding.playerContainer.height)
        // Reporting 90 degrees hands orientation back to the sensor and drops the watcher.
        main.orientationWatcher!!.onOrientationChanged(90)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, main.requestedOrientation)
        assertNull(main.orientationWatcher)

        main.binding.overlayButton.performClick()
        assertEquals(View.VISIBLE, main.binding.overlayPanel.visibility)
        // The overlay lists the group the playing channel came from, not the Sports chip that is
        // open.
        assertEquals(listOf("City News", "World Report"), main.overlayAdapter.channels.map { it.name })
        settle { main.binding.overlayChannelList.findViewHolderForAdapterPosition(1) != null }
        val name = main.binding.overlayChannelList.findViewHolderForAdapterPosition(1)!!.itemView.parts.name
        // Overlay rows use light text, with luminance above 0.5.
        assertTrue(Color.luminance(name.currentTextColor) > 0.5f)
        main.back()
        assertEquals(View.GONE, main.binding.overlayPanel.visibility)
        main.swipeUp()
        // Swiping up moves from City News to the next channel in its list.
        assertEquals("World Report", main.playback.currentChannel()!!.name)
        main.back()
        // Back from fullscreen requests portrait; the test then supplies the portrait
        // configuration.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+port")
        controller.configurationChange()
        assertFalse(main.fullscreen)
        main.binding.guideTab.performClick()
        // Back on the guide tab returns to the channels panel instead of finishing.
        main.back()
        assertEquals(View.VISIBLE, main.binding.channelsPanel.visibility)
        assertFalse(main.isFinishing)
        main.back()
        assertTrue(main.isFinishing)
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    fun aTabletGoesFullscreenAtOnce() {
        app.importStub()
        val main = startMain()
        main.play(0, "City News")
        main.tapPlayer()
        main.binding.fullscreenButton.performClick()
        assertTrue(main.fullscreen)
        assertEquals(View.VISIBLE, main.binding.closeFullscreenButton.visibility)
    }
}
