/*
 * Drives the update controller directly, pointing the update address at stub manifests. It exposes
 * two flows: updateState for the release as shown to the user, and state for the install step. The
 * tests check both after refresh, checkForUpdates and install. Cases cover a newer release
 * downloaded and handed to the installer, a manifest at the current version, a checksum mismatch,
 * and a missing manifest.
 */
package update

import android.content.Intent
import com.elrizo.tv.ElriZoApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubProcess

@RunWith(RobolectricTestRunner::class)
class UpdateControllerTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp
    /**
     * A getter, so each test uses the current application's controller.
     */
    val controller get() = app.updateState

    @After
    fun close() = StubProcess.closeDatabase()

    /** Points the update address setting at the stand-in. */
    fun serve(path: String) {
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString(ElriZoApp.UPDATE_URL, StubProcess.base + path).commit()
    }

    @Test
    fun newerReleaseIsAnnouncedDownloadedVerifiedAndHandedToTheInstaller() = runBlocking {
        serve("/updates/stable.json")
        // refresh only announces: the state is Available, with 2 pending releases and the notes
        // still in their raw marked-up form.
        controller.refresh()
        val release = (controller.updateState.value as AvailableState).release
        assertEquals("0.3.0", release.version)
        assertEquals(2, release.pendingCount)
        assertTrue(release.notes.contains("**Catch-up** for more channels"))

        // checkForUpdates downloads and verifies. This leaves DownloadedState and a PendingInstall
        // whose file is not empty.
        controller.checkForUpdates()
        assertEquals("0.3.0", (controller.updateState.value as DownloadedState).release.version)
        val pkg = (controller.state.value as PendingInstall).pkg
        assertTrue(pkg.file.length() > 0)

        // Installing starts a package-archive view intent and moves state to ResumeInstall.
        controller.install(pkg)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertTrue(controller.state.value is ResumeInstall)
    }

    @Test
    fun sameVersionBadChecksumAndServerErrors() = runBlocking {
        serve("/updates/current.json")
        // At the current version, the state is UpToDate, the install step stays Idle, and the
        // check time is still recorded.
        controller.checkForUpdates()
        assertEquals(UpToDateState, controller.updateState.value)
        assertEquals(Idle, controller.state.value)
        assertTrue(app.updateRepository.lastCheckedAt() != null)

        serve("/updates/bad.json")
        // A checksum mismatch fails with the VERIFICATION reason and sets the install step to
        // Failed.
        controller.checkForUpdates()
        assertEquals(FailedState.Reason.VERIFICATION, (controller.updateState.value as FailedState).reason)
        assertEquals(Failed, controller.state.value)

        serve("/missing.json")
        // A manifest the server does not have fails with the SERVER reason.
        controller.checkForUpdates()
        assertEquals(FailedState.Reason.SERVER, (controller.updateState.value as FailedState).reason)
    }
}
