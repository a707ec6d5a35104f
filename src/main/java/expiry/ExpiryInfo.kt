package expiry

import status.ScheduledUpdateStatus
import status.UnknownUpdateStatus
import status.UpToDateStatus
import status.UpdateStatus

/**
 * What the app knows about its licence, times in epoch seconds: premium or not, when access ends
 * (the licence's end, or the trial's without a licence), when the licence server last answered,
 * and whether this is a stored answer rather than one from the server in this run.
 */
data class ExpiryInfo(val premium: Boolean, val expiresAt: Long?, val checkedAt: Long?, val cached: Boolean)

/** The status settings shows at [now] (epoch seconds). */
fun ExpiryInfo.statusOf(now: Long): UpdateStatus = when {
    expiresAt != null && expiresAt > now -> ScheduledUpdateStatus(expiresAt)
    premium && expiresAt == null -> UpToDateStatus(cached)
    else -> UnknownUpdateStatus(checkedAt)
}
