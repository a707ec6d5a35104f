/*
 * Clears a group's hidden-groups state in a fixed order. The database work finishes first, then
 * the preference key is removed, and only then does the UI update.
 */
package app.tasks

import android.widget.Toast
import androidx.room.withTransaction
import com.elrizo.phone.R
import com.elrizo.phone.SettingsActivity
import dao.GroupDaoBlock
import model.GroupRecord

// Deletes the group's stored data, drops its hidden-groups preference and refreshes the summary
suspend fun clearHiddenGroups(
    activity: SettingsActivity,
    group: GroupRecord,
) {
    val hiddenGroupsService = activity.app.repository
    val groupDao = hiddenGroupsService.groupDao
    // The deletion runs as one Room transaction and suspends until it commits or rolls back, so a
    // failure stops everything after it.
    groupDao.db.withTransaction(GroupDaoBlock(groupDao, group.id, 3))

    val prefs = activity.prefsProvider.value
    // The key is per group; for example, group id 7 gives "hidden_groups:7". apply() writes it
    // asynchronously.
    prefs.edit().remove("hidden_groups:${group.id}").apply()

    SettingsActivity.updateGroupSummary(activity)
    Toast.makeText(activity, R.string.settings_hidden_groups_cleared, Toast.LENGTH_SHORT).show()
}
