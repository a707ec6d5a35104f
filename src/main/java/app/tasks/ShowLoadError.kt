/*
 * Runs a playlist import for a newly built record and reports the outcome on the playlist screen.
 * On success it puts the added and skipped counts in the error text and a toast, then closes. On
 * failure it sorts the exception into an ErrorKind, using current connectivity and the chosen
 * protocol, and writes the matching message. Cancellation is rethrown unchanged.
 */
package app.tasks

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import app.data.EmptyResultException
import app.errors.ErrorKind
import app.model.GroupRecord
import app.model.Protocol
import app.net.HttpStatusException
import app.net.TooLargeException
import com.elrizo.phone.PlaylistActivity
import com.elrizo.tv.ElriZoApp
import com.elrizo.tv.R
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

/**
 * Imports the playlist and closes on success; on failure maps the error to a message, so the
 * user can tell a wrong login from a missing connection.
 */
internal suspend fun showLoadError(activity: PlaylistActivity, created: GroupRecord) {
    with(activity) {
        try {
            val result = (application as ElriZoApp).importPlaylist(created, cacheDir)
            binding.errorText.text = getString(R.string.playlists_added, result.added, result.skipped)
            Toast.makeText(activity, getString(R.string.playlists_added, result.added, result.skipped), Toast.LENGTH_LONG).show()
            finish()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            val xtream = protocol == Protocol.XTREAM
            // Without a ConnectivityManager the device is taken as connected.
            val connectivity = getSystemService(ConnectivityManager::class.java)
            val connected = if (connectivity == null) {
                true
            } else {
                // Connected only if the active network reports internet capability; no active
                // network or no capabilities counts as offline.
                val network = connectivity.activeNetwork
                val capabilities = if (network != null) connectivity.getNetworkCapabilities(network) else null
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            }
            // Network failures split on connectivity: an unknown host while connected is
            // HOST_NOT_FOUND, and the same error offline is OFFLINE.
            val kind = when (error) {
                is EmptyResultException -> ErrorKind.EMPTY
                is TooLargeException -> ErrorKind.TOO_LARGE
                is HttpStatusException -> when (error.code) {
                    // Access denied means a wrong login for Xtream but is shown as refused for
                    // M3U; for example, 403 on an M3U address gives REFUSED.
                    401, 403 -> if (xtream) ErrorKind.WRONG_LOGIN else ErrorKind.REFUSED
                    404, 410 -> ErrorKind.NOT_FOUND
                    else -> ErrorKind.HTTP
                }
                is UnknownHostException -> if (connected) ErrorKind.HOST_NOT_FOUND else ErrorKind.OFFLINE
                is ConnectException, is NoRouteToHostException -> if (connected) ErrorKind.CANT_CONNECT else ErrorKind.OFFLINE
                is InterruptedIOException -> ErrorKind.TIMEOUT
                is SSLException -> ErrorKind.SECURE_CONNECTION
                is IllegalArgumentException -> ErrorKind.BAD_ADDRESS
                else -> if (connected) ErrorKind.OTHER else ErrorKind.OFFLINE
            }
            // Messages follow ErrorKind's declaration order.
            binding.errorText.text = when (kind.ordinal) {
                0 -> getString(2131820635)
                // Ordinals 1 to 4 cast the error to HttpStatusException to show its status code,
                // so those positions must stay the HTTP kinds.
                1 -> getString(2131820638, (error as HttpStatusException).code)
                2 -> getString(2131820642, (error as HttpStatusException).code)
                3 -> getString(2131820639, (error as HttpStatusException).code)
                4 -> getString(2131820637, (error as HttpStatusException).code)
                // The size is divided by 1048576 and truncated, so 5,500,000 gives 5.
                5 -> getString(2131820645, ((error as TooLargeException).size / 1048576).toInt())
                6 -> getString(2131820640)
                7 -> getString(2131820636)
                8 -> getString(2131820634)
                9 -> getString(2131820644)
                10 -> getString(2131820643)
                11 -> getString(2131820633)
                12 -> getString(2131820641)
                else -> throw NoWhenBranchMatchedException()
            }
            // Loading is cleared only on failure, because success finishes the activity instead.
            setLoading(false)
        }
    }
}
