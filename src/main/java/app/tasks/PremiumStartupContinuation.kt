/*
 * Loads app data and forces a sync and a license refresh. It then closes the premium screen if the
 * app is premium; otherwise it shows the trial notice and requests a device code.
 */
package app.tasks

import com.elrizo.phone.PremiumActivity

suspend fun premiumStartup(activity: PremiumActivity) {
    activity.showErrorPanel(activity.getString(2131820789), false)
    activity.app.load()
    activity.app.syncService.sync(true)
    activity.app.licenseService.refresh(true)
    // This check comes after the forced license refresh, so it uses the refreshed result.
    if (activity.app.isPremium()) {
        activity.finish()
    } else {
        activity.showTrialNotice()
        activity.requestDeviceCode()
    }
}
