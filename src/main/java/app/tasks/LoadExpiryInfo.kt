/*
 * Loads any crash report off the main thread and stores it on the activity. The crash section is
 * visible only when a report exists, and the report's embedded time is shown in the crash text.
 */
package app.tasks

import androidx.core.view.isVisible
import com.elrizo.phone.R
import com.elrizo.phone.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.util.Date

suspend fun loadExpiryInfo(activity: SettingsActivity) {
    activity.pendingMessage = withContext(Dispatchers.IO) { readCrashReport(activity) }
    activity.b.crashSection.isVisible = activity.pendingMessage != null
    // A report without a parseable time=<digits> field shows "?" instead of a date; this covers a
    // missing match or a number too large for a Long.
    activity.pendingMessage?.let { crash ->
        val timestamp =
            Regex("""time=(\d+)""")
                .find(crash)
                ?.groupValues
                ?.get(1)
                ?.toLongOrNull()
                ?.let {
                    // The digits are read as epoch milliseconds and formatted as a medium date
                    // with a short time in the default locale.
                    DateFormat
                        .getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                        .format(Date(it))
                } ?: "?"
        activity.b.crashText.text = activity.getString(R.string.settings_crash_found, timestamp)
    }
}
