package api

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** A device activated for premium; [expiresAt] in epoch seconds. */
class Device(val id: String, val expiresAt: Long) : app.premium.UpdateInfo {
    val isExpired: Boolean get() = expiresAt * 1000 <= System.currentTimeMillis()
}

/** The activated device of this install, kept in preferences. */
class DeviceStore(private val prefs: SharedPreferences) {
    val state = MutableStateFlow(prefs.getString("id", null)?.let { Device(it, prefs.getLong("expires_at", 0)) })

    fun currentDevice(): Device? = state.value

    fun save(device: Device) {
        prefs.edit().putString("id", device.id).putLong("expires_at", device.expiresAt).apply()
        state.value = device
    }

    fun clear() {
        prefs.edit().clear().apply()
        state.value = null
    }
}
