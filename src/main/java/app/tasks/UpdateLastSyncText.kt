/*
 * Reloads the current group into the activity and sets the last-sync text from its label, or the
 * none message when there is no group.
 */
package app.tasks

import com.elrizo.phone.R
import com.elrizo.phone.SettingsActivity

suspend fun updateLastSyncText(activity: SettingsActivity) {
    val prefs = activity.app.repository
    activity.selectedGroup = prefs.loadCurrentGroup()

    val group = activity.selectedGroup
    activity.b.lastSyncText.text = if (group != null) {
        activity.getString(R.string.settings_last_sync_value, group.label)
    } else {
        activity.getString(R.string.settings_last_sync_none)
    }

    // Runs after selectedGroup and the last-sync text are both set.
    SettingsActivity.updateGroupSummary(activity)
}
