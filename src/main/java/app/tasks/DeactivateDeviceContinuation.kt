/*
 * Deactivates a device through the API while the premium screen shows progress. On success, or on
 * a 401/403 reply, it clears local device data and requests a fresh device code; other failures
 * only show a message.
 */
package app.tasks

import android.view.View
import api.ApiError
import api.ApiSuccess
import api.Device
import api.NetworkFailure
import com.elrizo.phone.PremiumActivity

suspend fun deactivateDevice(activity: PremiumActivity, device: Device) {
    // The button is disabled and the status text shown before the network call, so the user sees
    // progress while the request runs.
    activity.binding.removeDeviceButton.isEnabled = false
    activity.binding.statusText.setText(2131820785)
    activity.binding.statusText.visibility = View.VISIBLE
    val client = activity.app.apiClient
    val request = client.request("/devices/deactivate", null, device.id)
    when (val response = client.execute(request, client.httpClient, NoOpCallback(5))) {
        is ApiSuccess -> {
            activity.app.deviceStore.clear()
            activity.showTrialNotice()
            activity.deviceCode = null
            activity.requestDeviceCode()
        }
        is ApiError -> if (response.code == 401 || response.code == 403) {
            activity.app.deviceStore.clear()
            activity.showTrialNotice()
            activity.deviceCode = null
            activity.requestDeviceCode()
        } else {
            activity.showStatusText(activity.errorMessage(response))
        }
        is NetworkFailure -> activity.showStatusText(activity.getString(2131820783))
    }
}
