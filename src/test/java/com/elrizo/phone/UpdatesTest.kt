/*
 * Exercises update checks through the settings and main screens; feed chooses which stub manifest
 * the update address serves. Before each test, FileProvider's static root cache is cleared by
 * reflection so roots are rebuilt for this test's files directory. One test walks the settings
 * rows from available through downloaded to install, including the unknown-sources permission
 * detour. Another checks that a version's dialog appears only once and a banner follows. The last
 * follows the banner into settings for a release that fails verification.
 */
package com.elrizo.phone

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.elrizo.tv.ElriZoApp
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubProcess
import stubs.StubProcess.settle

/** The update check's states in settings, the main screen's notice and the install. */
@RunWith(RobolectricTestRunner::class)
class UpdatesTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    /** FileProvider keeps its roots in a static cache, where an earlier test's cache folder would stay. */
    @Before
    fun freshFileProvider() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    @After
    fun close() = StubProcess.closeDatabase()

    /**
     * name picks the manifest, such as stable or bad, under /updates/ on the stub server.
     */
    fun feed(name: String) = app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
        .putString(ElriZoApp.UPDATE_URL, StubProcess.base + "/updates/$name.json").commit()

    @Test
    fun settingsShowEachStateAndTheInstallAsksForThePermissionFirst() {
        feed("stable")
        val seen = ArrayList<String>()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val status = settings.b.statusText
        settle { status.text.startsWith("Version 0.3.0 is available") }
        // The raw notes hold "**Catch-up** for more channels". They are expected here as a bullet,
        // "•  Catch-up for more channels", with the bold marks removed.
        assertEquals("•  Catch-up for more channels\n•  Fixes for the guide Thanks for watching", settings.b.notesText.text.toString())
        settings.b.updateRow.performClick()
        // A 5 ms step advances the looper slowly enough that the intermediate "Downloading version
        // 0.3.0: " lines are recorded in seen before the downloaded state.
        settle(5) { seen += status.text.toString(); status.text.startsWith("Version 0.3.0 is downloaded") }
        assertEquals(View.GONE, settings.b.notesText.visibility)
        assertTrue(seen.any { it.startsWith("Downloading version 0.3.0: ") })

        // Without the install permission, a tap shows the toast and opens the unknown-sources
        // settings page instead of installing.
        settings.b.installRow.performClick()
        assertEquals("Allow this app to install updates, then tap again", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(settings).nextStartedActivity.action)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        settings.b.installRow.performClick()
        // The install starts from the application context. peek leaves the intent queued, so
        // nextStartedActivity below can still take it.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive"), listOf(install.action, install.type))
    }

    @Test
    fun theMainScreenAnnouncesEachVersionOnce() {
        feed("stable")
        app.importStub()
        val main = startMain()
        // The first main screen announces 0.3.0 in a dialog. Dismissing it with the negative
        // button counts as having seen that version.
        settle(500) { ShadowDialog.getLatestDialog() != null }
        assertEquals("Version 0.3.0 is ready to install.", dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Clearing the recorded dialog means any dialog from the second screen would show up as
        // the latest one.
        ShadowDialog.reset()
        val again = startMain()
        settle(500) { again.updateInfo != null }
        settle(500) { true }
        assertEquals(null, ShadowDialog.getLatestDialog())
        // The second screen gets the update info but no dialog; the banner announces the version
        // instead.
        assertEquals(listOf(true, "A new version is available. Tap to update."), again.binding.updateBanner.run { listOf(isShown, text.toString()) })
    }

    @Test
    fun aSingleNewVersionGetsTheBannerWhichStartsItsUpdate() {
        feed("bad")
        app.importStub()
        val main = startMain()
        // The bad manifest offers 0.2.0, and the banner text names that version. Tapping the
        // banner starts settings with an intent that begins the update, whose download then fails
        // verification.
        settle(500) { main.binding.updateBanner.text == "Version 0.2.0 is available. Tap to update." }
        main.binding.updateBanner.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle { settings.b.statusText.text == "Update failed: the download did not pass verification" }
    }
}
