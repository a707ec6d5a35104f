package status

/** The licence status of settings' expiry line. */
sealed interface UpdateStatus

/** Premium without an end; [cached] when the server has not answered in this run. */
class UpToDateStatus(val cached: Boolean) : UpdateStatus

/** Access ends at [expiresAt] (epoch seconds). */
class ScheduledUpdateStatus(val expiresAt: Long) : UpdateStatus

/** No access; [checkedAt] is the server's last answer (epoch seconds), null when never asked. */
class UnknownUpdateStatus(val checkedAt: Long?) : UpdateStatus
