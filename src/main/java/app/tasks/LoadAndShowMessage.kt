/*
 * Reads the details text on the IO dispatcher, then shows it on the caller's context under the
 * settings message title.
 */
package app.tasks

import com.elrizo.phone.R
import com.elrizo.phone.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAndShowMessage(activity: SettingsActivity) {
    val raw =
        withContext(Dispatchers.IO) {
            readDetailsText(activity)
        }
    activity.showDetails(activity.getString(R.string.settings_message), raw)
}
