package api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** An answer of the device/licence API. */
sealed interface ApiResponse<out T>

class ApiSuccess<T>(val value: T) : ApiResponse<T>

/** The API answered with a status other than 2xx. */
class ApiError(val code: Int) : ApiResponse<Nothing>

/** No answer: the server could not be reached or the connection broke. */
object NetworkFailure : ApiResponse<Nothing>

/** The device/licence API under the address that [baseUrl] reads from the settings. */
class ApiClient(val httpClient: OkHttpClient, private val baseUrl: () -> String) {

    /** A POST of the JSON [body] (an empty object when null), for the device [id] when given. */
    fun request(path: String, body: String?, id: String?): Request {
        val builder = Request.Builder().url(baseUrl().trimEnd('/') + path)
            .post((body ?: "{}").toRequestBody("application/json".toMediaType()))
        if (id != null) builder.header("X-Device-Id", id)
        return builder.build()
    }

    /** Runs [request] on the IO dispatcher; a 2xx body goes through [parser]. */
    suspend fun <T> execute(request: Request, client: OkHttpClient, parser: (String) -> T): ApiResponse<T> =
        withContext(Dispatchers.IO) {
            try {
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) ApiSuccess(parser(response.body?.string().orEmpty())) else ApiError(response.code)
                }
            } catch (_: IOException) {
                NetworkFailure
            }
        }
}
