package app.net

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * Plain GET downloads with a size limit. A malformed or non-HTTP address throws
 * IllegalArgumentException before any request is made.
 */
class Downloader(val client: OkHttpClient) {

    fun fetch(url: String, limit: Long, out: OutputStream) {
        val request = Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw HttpStatusException(response.code)
            val body = response.body ?: throw HttpStatusException(response.code)
            // A declared length over the limit fails before anything is read.
            val declared = body.contentLength()
            if (declared > limit) throw TooLargeException(declared)
            var total = 0L
            val buffer = ByteArray(65536)
            body.byteStream().use { input ->
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    total += read
                    if (total > limit) throw TooLargeException(total)
                    out.write(buffer, 0, read)
                }
            }
        }
    }

    fun text(url: String, limit: Long): String {
        val out = ByteArrayOutputStream()
        fetch(url, limit, out)
        return out.toString("UTF-8")
    }
}
