/*
 * Smoke tests of the phone screens. With no playlist stored, MainActivity shows its empty state,
 * and its two buttons start PlaylistActivity and SettingsActivity. Each of the four other screens
 * must open without finishing. The database is closed after each test.
 */
package com.elrizo.phone

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubProcess

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @After
    fun close() = StubProcess.closeDatabase()

    /**
     * Takes the next started intent Robolectric recorded, removing it from the queue, and returns
     * its class name, or null.
     */
    fun Activity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun startsToTheEmptyStateWhoseButtonsOpenThePlaylistFormAndSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the queued main-looper work so the empty state is settled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.emptyState.visibility)
        assertEquals(View.GONE, activity.binding.browsePanel.visibility)
        activity.binding.addPlaylistButton.performClick()
        assertEquals(PlaylistActivity::class.java.name, activity.started())
        activity.binding.emptyStateButton.performClick()
        assertEquals(SettingsActivity::class.java.name, activity.started())
    }

    @Test
    fun everyOtherScreenOpens() {
        for (screen in listOf(PlaylistActivity::class.java, SearchActivity::class.java, SettingsActivity::class.java, PremiumActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            // Queued startup work runs first, so a screen that finishes itself during startup
            // fails the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false, activity.isFinishing)
        }
    }
}
