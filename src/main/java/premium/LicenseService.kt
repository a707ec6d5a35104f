package premium

import android.content.SharedPreferences
import api.ApiClient
import api.ApiError
import api.ApiSuccess
import api.DeviceStore
import api.NetworkFailure
import expiry.ExpiryInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The trial gate: access while the licence server reports this install premium, or while the trial
 * that began at the app's first start runs. The server's last answer is kept in [prefs]; times are
 * epoch seconds.
 */
class LicenseService(private val prefs: SharedPreferences, private val client: ApiClient, private val devices: DeviceStore) {

    init {
        if (!prefs.contains(TRIAL_STARTED)) prefs.edit().putLong(TRIAL_STARTED, now()).apply()
    }

    val trialEndsAt: Long get() = prefs.getLong(TRIAL_STARTED, 0) + TRIAL_DAYS * DAY_SECONDS

    val info = MutableStateFlow(stored(cached = true))

    /** When the licence was last asked about, in milliseconds. */
    val nowMillis = MutableStateFlow(System.currentTimeMillis())

    /** Set while a status refresh runs, so a second one is not started. */
    val isRefreshing = AtomicBoolean()

    /** Where status refreshes run: they outlive the screen that started them. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The stored answer read again. */
    fun reload() {
        info.value = stored(cached = true)
    }

    /** Asks the licence server unless it answered within RECHECK_SECONDS; [force] asks anyway. */
    suspend fun refresh(force: Boolean) {
        val checkedAt = info.value.checkedAt
        if (!force && checkedAt != null && now() - checkedAt < RECHECK_SECONDS) return
        val request = client.request("/license", null, devices.currentDevice()?.id)
        when (val answer = client.execute(request, client.httpClient, ::JSONObject)) {
            is ApiSuccess -> save(answer.value.optBoolean("premium"), answer.value.optLong("expires_at"))
            // Refused: no licence for this install, only the trial is left.
            is ApiError -> if (answer.code == 401 || answer.code == 403) save(false, 0) else info.value = info.value.copy(cached = true)
            NetworkFailure -> info.value = info.value.copy(cached = true)
        }
        nowMillis.value = System.currentTimeMillis()
    }

    fun isPremium(): Boolean = info.value.let { it.premium && (it.expiresAt ?: Long.MAX_VALUE) > now() }

    fun hasAccess(): Boolean = isPremium() || now() < trialEndsAt

    private fun save(premium: Boolean, expiresAt: Long) {
        prefs.edit().putBoolean(PREMIUM, premium).putLong(EXPIRES_AT, expiresAt).putLong(CHECKED_AT, now()).apply()
        info.value = stored(cached = false)
    }

    /** A licence without an end shows no expiry; without a licence the trial's end shows. */
    private fun stored(cached: Boolean): ExpiryInfo {
        val premium = prefs.getBoolean(PREMIUM, false)
        val expiresAt = if (premium) prefs.getLong(EXPIRES_AT, 0).takeIf { it > 0 } else trialEndsAt
        return ExpiryInfo(premium, expiresAt, prefs.getLong(CHECKED_AT, 0).takeIf { it > 0 }, cached)
    }

    private fun now() = System.currentTimeMillis() / 1000

    companion object {
        const val TRIAL_STARTED = "trial_started"
        const val PREMIUM = "premium"
        const val EXPIRES_AT = "expires_at"
        const val CHECKED_AT = "checked_at"
        const val TRIAL_DAYS = 7L
        const val DAY_SECONDS = 86_400L
        const val RECHECK_SECONDS = 6 * 3600L
    }
}
