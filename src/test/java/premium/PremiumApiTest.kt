/*
 * Calls the premium API layer directly against the stub server. It covers the device-code fetch,
 * status polling, deactivation, and the failure when nothing listens, then a licence refresh that
 * the server refuses. Calls return ApiSuccess, ApiError with an HTTP code, or the NetworkFailure
 * object, and each assert casts to the one expected. The licence test backdates the stored trial
 * start to see access end and the status switch from a scheduled expiry to an unknown one.
 */
package premium

import api.ApiError
import api.ApiSuccess
import api.NetworkFailure
import com.elrizo.tv.ElriZoApp
import expiry.statusOf
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import status.ScheduledUpdateStatus
import status.UnknownUpdateStatus
import stubs.StubProcess
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class PremiumApiTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp
    /**
     * A getter, so each use reads the current application's default preference file.
     */
    val settings get() = app.getSharedPreferences(app.packageName + "_preferences", 0)

    @Before
    fun pointAtStub() {
        settings.edit().putString(ElriZoApp.API_URL, StubProcess.base + "/api").commit()
    }

    @After
    fun close() = StubProcess.closeDatabase()

    @Test
    fun deviceCodeIsIssuedPolledAndTheDeviceDeactivated() = runBlocking {
        val code = (DeviceCodeService.fetch(app) as ApiSuccess).value
        // The user code is two groups of four capital letters joined by a dash, for example
        // ABCD-EFGH.
        assertTrue(code.userCode.matches(Regex("[A-Z]{4}-[A-Z]{4}")))
        assertEquals(StubProcess.base + "/activate", code.verificationUrl)

        val client = app.apiClient
        // request takes a path, a JSON body and a third value: null here, and device-1 on the
        // deactivate call.
        fun poll(deviceCode: String) = client.request("/devices/status", JSONObject().put("device_code", deviceCode).toString(), null)
        val status = client.execute(poll(code.code), client.httpClient) { JSONObject(it).getString("status") }
        assertEquals("pending", (status as ApiSuccess).value)
        // An unknown device code comes back as ApiError with code 404, not as a network failure.
        assertEquals(404, (client.execute(poll("unknown"), client.httpClient) { it } as ApiError).code)

        val deactivated = client.execute(client.request("/devices/deactivate", null, "device-1"), client.httpClient) { it }
        assertTrue(deactivated is ApiSuccess)

        val closedPort = ServerSocket(0).use { it.localPort }
        settings.edit().putString(ElriZoApp.API_URL, "http://127.0.0.1:$closedPort/api").commit()
        // With nothing listening on the port, the fetch gives NetworkFailure rather than throwing.
        assertEquals(NetworkFailure, DeviceCodeService.fetch(app))
    }

    @Test
    fun refusedLicenceLeavesOnlyTheTrial() = runBlocking {
        val licence = app.licenseService
        // The stub refuses the licence, so after this refresh the only access left is the trial.
        licence.refresh(true)
        assertFalse(app.isPremium())
        assertTrue(app.hasAccess())
        val info = licence.info.value
        assertFalse(info.cached)
        // During the trial, the status is a scheduled one whose expiry is the trial end, and the
        // info is not marked as cached.
        assertEquals(licence.trialEndsAt, (info.statusOf(licence.nowMillis.value / 1000) as ScheduledUpdateStatus).expiresAt)

        // Eight days after the first start the trial is over.
        val started = System.currentTimeMillis() / 1000 - 8 * LicenseService.DAY_SECONDS
        // A start eight days back puts the trial end in the past.
        app.getSharedPreferences("licence", 0).edit().putLong(LicenseService.TRIAL_STARTED, started).commit()
        licence.refresh(true)
        assertFalse(app.hasAccess())
        val ended = licence.info.value
        // Once the trial has ended, the status becomes unknown and carries the time of the last
        // check.
        assertEquals(ended.checkedAt, (ended.statusOf(System.currentTimeMillis() / 1000) as UnknownUpdateStatus).checkedAt)
    }
}
