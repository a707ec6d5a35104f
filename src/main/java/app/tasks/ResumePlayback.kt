package app.tasks

import app.category.FavoritesCategory
import model.Channel
import app.model.GroupRecord
import app.model.HistoryEntry
import app.util.ChannelUtils
import com.elrizo.phone.MainActivity

/**
 * Stores a new entry for [channel] in [group] when [recordHistory] is set, otherwise removes
 * the stored one, then reloads the category list if Favorites is the one shown.
 */
internal suspend fun resumePlayback(activity: MainActivity, group: GroupRecord, channel: Channel, recordHistory: Boolean) {
    // Both branches key the entry by group id, channel name and ChannelUtils.historyKey, so saving
    // and resuming address the same record.
    val store = activity.repository.store
    if (recordHistory) {
        saveHistory(
            store,
            HistoryEntry(group.id, channel.name, ChannelUtils.historyKey(channel), System.currentTimeMillis()),
        )
    } else {
        resumeStored(store, group.id, channel.name, ChannelUtils.historyKey(channel))
    }
    // Only a shown Favorites list is reloaded here; any other shown category is left as it is.
    if (activity.pendingCategory == FavoritesCategory) {
        activity.pendingCategory?.let { activity.launchCategory(it) }
    }
}
