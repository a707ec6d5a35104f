package com.elrizo.phone

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import api.ApiError
import api.ApiResponse
import api.ApiSuccess
import api.Device
import api.DeviceStore
import api.NetworkFailure
import app.tasks.PremiumClickListener
import app.tasks.PremiumLoadCoroutine
import app.tasks.premiumStartup
import app.tasks.premiumStatus
import com.elrizo.tv.ElriZoApp
import databinding.ActivityPremiumBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import premium.DeviceCode

/**
 * Premium: the trial's state and the device-code activation. A code is asked for, shown with the
 * activation page, and its status polled until the device is activated (then the screen closes);
 * an activated device can be removed. Opened with trialEnded when the trial gate stopped playback.
 */
class PremiumActivity : i.k_2() {
    lateinit var binding: ActivityPremiumBinding

    /** The code shown; null while none is. */
    @JvmField
    var deviceCode: DeviceCode? = null

    /** The device removal in progress, if any. */
    @JvmField
    var job: kotlinx.coroutines.Job? = null

    var pollJob: Job? = null

    val app: ElriZoApp get() = application as ElriZoApp

    /** Where the activated device is kept. */
    val repository: DeviceStore get() = app.deviceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeAppButton.setOnClickListener(PremiumClickListener(this, 0))
        binding.backButton.setOnClickListener(PremiumClickListener(this, 1))
        binding.openButton.setOnClickListener(PremiumClickListener(this, 2))
        binding.copyButton.setOnClickListener(PremiumClickListener(this, 3))
        binding.newCodeButton.setOnClickListener(PremiumClickListener(this, 4))
        binding.retryButton.setOnClickListener(PremiumClickListener(this, 5))
        binding.removeDeviceButton.setOnClickListener(PremiumClickListener(this, 6))
        // Stopped by the trial gate, the app can only be closed or activated from here.
        binding.closeAppButton.visibility = if (intent.getBooleanExtra("trialEnded", false)) View.VISIBLE else View.GONE
        pollJob = lifecycleScope.launch { premiumStartup(this@PremiumActivity) }
    }

    /** The status is asked again, and a new code is requested when no device is activated. */
    fun startPolling() {
        pollJob?.cancel()
        pollJob = lifecycleScope.launch { premiumStatus(this@PremiumActivity) }
    }

    /** Asks for a device code, shows it and polls its status. */
    suspend fun requestDeviceCode() {
        showErrorPanel(getString(R.string.premium_loading), false)
        @Suppress("UNCHECKED_CAST")
        val load = PremiumLoadCoroutine(this, null) as suspend CoroutineScope.() -> ApiResponse<DeviceCode>
        when (val response = withContext(Dispatchers.IO, load)) {
            is ApiSuccess -> {
                showCode(response.value)
                pollDeviceStatus(response.value)
            }
            is ApiError -> showErrorPanel(errorMessage(response), true)
            NetworkFailure -> showErrorPanel(getString(R.string.premium_network_error), true)
        }
    }

    /**
     * Asks every few seconds whether [code] was activated: an activated device is stored and the
     * licence asked again; an expired or unknown code is replaced by a new one.
     */
    suspend fun pollDeviceStatus(code: DeviceCode?) {
        val current = code ?: deviceCode ?: return
        val client = app.apiClient
        while (true) {
            delay(POLL_INTERVAL_MS)
            val body = JSONObject().put("device_code", current.code).toString()
            when (val response = client.execute(client.request("/devices/status", body, null), client.httpClient, ::JSONObject)) {
                is ApiSuccess -> when (response.value.optString("status")) {
                    "approved" -> {
                        repository.save(Device(response.value.getString("device_id"), response.value.optLong("expires_at")))
                        app.licenseService.refresh(true)
                        if (app.isPremium()) finish() else showTrialNotice()
                        return
                    }
                    "expired" -> return requestDeviceCode()
                }
                is ApiError -> if (response.code == 404 || response.code == 410) return requestDeviceCode() else showStatusText(errorMessage(response))
                NetworkFailure -> showStatusText(getString(R.string.premium_network_error))
            }
        }
    }

    fun showCode(code: DeviceCode) {
        deviceCode = code
        binding.errorPanel.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.userCode.text = code.userCode
        binding.codePanel.visibility = View.VISIBLE
        showStatusText(getString(R.string.premium_waiting))
    }

    /** The code to type, when no app can open the activation page. */
    fun showDeviceCodeToast(code: DeviceCode) {
        Toast.makeText(this, getString(R.string.premium_code_label) + ": " + code.userCode, Toast.LENGTH_LONG).show()
    }

    /** The trial's days left or its end, or premium; a stored device can be removed. */
    fun showTrialNotice() {
        val licence = app.licenseService
        val notice = binding.trialNotice
        notice.visibility = View.VISIBLE
        if (licence.isPremium()) {
            notice.setText(R.string.premium_active)
        } else {
            val left = licence.trialEndsAt - System.currentTimeMillis() / 1000
            val days = ((left + 86_399) / 86_400).toInt()
            notice.text = if (left <= 0) getString(R.string.premium_trial_ended) else resources.getQuantityString(R.plurals.premium_trial_left, days, days)
        }
        binding.removeDeviceButton.visibility = if (repository.currentDevice() != null) View.VISIBLE else View.GONE
    }

    fun showStatusText(text: String) {
        binding.statusText.text = text
        binding.statusText.visibility = View.VISIBLE
    }

    /** [text] in the error panel (also the loading state), with the retry button when [retry]. */
    fun showErrorPanel(text: String, retry: Boolean) {
        binding.codePanel.visibility = View.GONE
        binding.statusText.visibility = View.GONE
        binding.errorText.text = text
        binding.retryButton.visibility = if (retry) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (retry) View.GONE else View.VISIBLE
        binding.errorPanel.visibility = View.VISIBLE
    }

    fun errorMessage(error: ApiError): String = getString(R.string.premium_error, error.code)

    companion object {
        /** Constants the helpers read (decompiler leftovers); their values are not used. */
        const val STATUS_UNSPECIFIED = 0
        const val DEFAULT_STATE = 0

        const val POLL_INTERVAL_MS = 5_000L
    }
}
