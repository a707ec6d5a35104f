/*
 * Retrying on the premium screen requests a new device code.
 */
package app.tasks

import com.elrizo.phone.PremiumActivity

suspend fun premiumRetry(activity: PremiumActivity) {
    activity.requestDeviceCode()
}
