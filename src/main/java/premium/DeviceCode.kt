package premium

import android.content.Context
import api.ApiResponse
import com.elrizo.tv.ElriZoApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * A device code of the activation flow: the user opens [verificationUrl] (with [code]) on another
 * device and enters [userCode]; the app polls the code's status.
 */
class DeviceCode(@JvmField val code: String, @JvmField val userCode: String, @JvmField val verificationUrl: String)

object DeviceCodeService {
    /** [fetch] for a caller already off the main thread, as the premium screen's loader is. */
    @JvmName("fetch")
    fun fetchNow(context: Context): ApiResponse<DeviceCode> = runBlocking { fetch(context) }

    /** Asks the device/licence API for a new device code. */
    suspend fun fetch(context: Context): ApiResponse<DeviceCode> {
        val client = (context.applicationContext as ElriZoApp).apiClient
        return client.execute(client.request("/devices/code", null, null), client.httpClient) { text ->
            val json = JSONObject(text)
            DeviceCode(json.getString("device_code"), json.getString("user_code"), json.getString("verification_url"))
        }
    }
}
