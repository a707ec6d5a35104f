/*
 * Drives the settings screen under Robolectric. A real uncaught exception on a worker thread
 * writes the crash file first. The stub playlist is then imported and the main screen started, and
 * the settings activity is built. Each row is clicked to check its status text, the details panel,
 * the premium link and the support fallback. Back closes an open details panel without finishing
 * the activity; with no panel open, back finishes it.
 */
package com.elrizo.phone

import com.elrizo.tv.ElriZoApp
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
import org.robolectric.shadows.ShadowToast
import stubs.StubProcess
import stubs.StubProcess.settle
import java.io.File

/** The settings screen's status lines, details panel, links and crash report. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    @After
    fun close() {
        // Robolectric keeps this for the next tests in the same sandbox.
        shadowOf(app).checkActivities(false)
        // The database is held once per process, so it is dropped after each test; otherwise the
        // next test's application would reuse a handle opened for this one.
        StubProcess.closeDatabase()
    }

    @Test
    fun settingsShowTheStatusAndOpenTheirDetailsLinksAndCrashReport() {
        // Joining the thread ensures the uncaught exception has been handled and last_crash.txt
        // written before the file is read. The file must begin with time= and contain the thrown
        // message.
        Thread { error("boom") }.apply { start() }.join()
        val crash = File(app.filesDir, "last_crash.txt").readText()
        assertTrue(crash.startsWith("time=") && crash.contains("boom"))
        app.importStub()
        startMain()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val b = settings.b
        // The group load, the groups row and the crash section all appear asynchronously. settle
        // pumps the main looper until all three are ready, so the text asserts below do not race
        // them.
        settle { settings.selectedGroup != null && b.groupsRow.isEnabled && b.crashSection.isShown }
        assertEquals("Version 0.1.0 (1)", b.versionText.text.toString())
        assertEquals("Expires in 7 days", b.expiryText.text.toString())
        assertEquals("Groups: 3 groups", b.groupSummary.text.toString())
        assertTrue(b.crashText.text.startsWith("The app stopped unexpectedly on "))

        // Opening the crash section shows the whole file unchanged. The back press then only hides
        // the panel, which is why isFinishing stays false.
        b.crashSection.performClick()
        assertEquals(crash, b.detailsText.text.toString())
        settings.onBackPressedDispatcher.onBackPressed()
        assertFalse(b.detailsPanel.isShown)
        assertFalse(settings.isFinishing)
        b.expiryText.performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        b.cacheRow.performClick()
        settle { b.detailsPanel.isShown }
        assertTrue(b.detailsText.text.startsWith("Thank you for using ElriZo."))
        b.backButton.performClick()
        assertFalse(settings.isFinishing)

        // From here on, a started activity that resolves to nothing throws. The support row
        // therefore has to catch that and show its toast. close resets this flag, because it
        // outlives the test.
        shadowOf(app).checkActivities(true)
        b.supportRow.performClick()
        assertEquals("No app can open this. Email your support address.", ShadowToast.getTextOfLatestToast())
        settings.onBackPressedDispatcher.onBackPressed()
        assertTrue(settings.isFinishing)
    }
}
