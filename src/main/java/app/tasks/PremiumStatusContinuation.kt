/*
 * Refreshes the license and updates the trial notice. It then requests a new device code when no
 * stored device exists or the stored one has expired.
 */
package app.tasks

import api.Device
import com.elrizo.phone.PremiumActivity

suspend fun premiumStatus(activity: PremiumActivity) {
    activity.app.licenseService.refresh(true)
    activity.showTrialNotice()
    if (activity.app.deviceStore.currentDevice()?.takeUnless(Device::isExpired) == null) activity.requestDeviceCode()
}
