package com.elrizo.phone

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import api.Device
import com.elrizo.tv.ElriZoApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import premium.DeviceCode
import premium.LicenseService
import stubs.StubProcess
import stubs.StubProcess.settle
import java.io.File
import java.net.ServerSocket
import java.time.Duration

/** The trial gate in front of playback and the premium screen's device-code activation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TrialTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    @Before
    fun pointAtStub() {
        // Robolectric's default network lacks the internet capability, so it is marked online
        // before any reachability check runs.
        StubProcess.online(app)
        // The addresses go into the default preference file, the package name plus _preferences.
        // commit writes synchronously, so activities built afterwards read them.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putString(ElriZoApp.API_URL, StubProcess.base + "/api")
            .putString(ElriZoApp.UPDATE_URL, StubProcess.base + "/updates/current.json").commit()
    }

    @After
    fun close() = StubProcess.closeDatabase()

    /** The trial began eight days ago: access is closed, as for any user after a week. */
    fun endTrial() = app.getSharedPreferences("licence", 0).edit()
        .putLong(LicenseService.TRIAL_STARTED, System.currentTimeMillis() / 1000 - 8 * 86_400).commit()

    /** How many times the premium screen was opened by the gate since the last look. */
    fun MainActivity.premiumOpened(): Int = generateSequence { shadowOf(this).nextStartedActivity }
        .count { it.component!!.className == PremiumActivity::class.java.name && it.getBooleanExtra("trialEnded", false) }

    @Test
    fun withoutAccessPlaybackStopsAndThePremiumScreenOpensAtMostOncePerSecond() {
        app.importStub()
        val main = startMain()
        main.play(0, "City News")
        endTrial()
        // Idling 65 seconds of looper time lets the access check notice the ended trial while City
        // News plays. It releases the player and opens the premium screen at least once;
        // premiumOpened consumes those launches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        assertNull(main.playback.playerHolder)
        assertTrue(main.premiumOpened() > 0)

        // One second later, a click on row 1 is gated and opens the premium screen exactly once.
        // The immediate click on row 0 opens none, which shows the at-most-once-per-second limit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        main.row(1).performClick()
        assertNull(main.playback.playerHolder)
        assertEquals(1, main.premiumOpened())
        main.row(0).performClick()
        assertEquals(0, main.premiumOpened())
        assertFalse(app.hasAccess())
    }

    @Test
    fun withTheUpdateServerUnreachableThePremiumScreenStillAsksForACode() {
        // Binding port 0 and closing the socket yields a local port nobody listens on, so the
        // update request is refused at once.
        val closed = ServerSocket(0).use { it.localPort }
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putString(ElriZoApp.UPDATE_URL, "http://127.0.0.1:$closed/updates.json").commit()
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        settle { premium.binding.codePanel.visibility == View.VISIBLE }
        // No crash file means the refused connection was caught rather than left to crash the app.
        assertFalse(File(app.filesDir, "last_crash.txt").exists())
    }

    @Test
    fun thePremiumScreenShowsOpensAndCopiesTheCodeAndRemovesTheDevice() {
        endTrial()
        // With trialEnded set, the test expects the close-app button and the ended-trial notice.
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, Intent(app, PremiumActivity::class.java).putExtra("trialEnded", true)).setup().get()
        val b = premium.binding
        settle { b.codePanel.visibility == View.VISIBLE }
        val code = premium.deviceCode!!
        assertEquals(code.userCode, b.userCode.text.toString())
        assertEquals(View.VISIBLE, b.closeAppButton.visibility)
        assertEquals("Your free trial has ended. Activate premium to keep watching.", b.trialNotice.text.toString())

        // The verification address already carries code twice, plus lang. Opening it must keep
        // lang=en and leave exactly one code: the current device code, not old or older.
        premium.deviceCode = DeviceCode(code.code, code.userCode, "https://app.example/activate?code=old&lang=en&code=older")
        b.openButton.performClick()
        val page = shadowOf(premium).nextStartedActivity.data!!
        assertEquals(listOf("https://app.example/activate", listOf("en"), listOf(code.code)), listOf(page.toString().substringBefore('?'), page.getQueryParameters("lang"), page.getQueryParameters("code")))
        b.copyButton.performClick()
        assertEquals(code.userCode, premium.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // A 100 ms step per 20 ms pause makes polling tick fast. The wait ends once a status line
        // is shown while the poll job still runs, and the screen must not have closed.
        settle(100) { b.statusText.text.isNotEmpty() && premium.pollJob!!.isActive }
        assertFalse(premium.isFinishing)

        app.deviceStore.save(Device("device-1", 0))
        premium.showTrialNotice()
        b.removeDeviceButton.performClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removal clears the saved device and fetches a new device code that differs
        // from the first. Access stays closed because the trial has ended.
        settle { app.deviceStore.currentDevice() == null && premium.deviceCode != code && premium.deviceCode != null }
        assertFalse(app.hasAccess())
    }
}
