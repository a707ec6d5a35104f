/*
 * Finds the group's channels for one category key. When any exist, it switches to the channels tab
 * and opens the first channel's category with only that channel.
 */
package app.tasks

import com.elrizo.phone.MainActivity
import model.ChannelRecord
import model.GroupRecord
import nav.CategoryTarget

suspend fun showChannelDetail(
    activity: MainActivity,
    group: GroupRecord,
    categoryKey: String,
    targetStreamId: Long?,
) {
    val channels: List<ChannelRecord> = activity.repository.findChannels(group.id, listOf(categoryKey))
    val channel: ChannelRecord? = channels.firstOrNull()
    // An empty lookup returns silently, leaving the current tab unchanged.
    if (channel == null) return
    activity.setTab(TabKind.CHANNELS)
    activity.launchCategory(
        CategoryTarget(channel.category),
        listOf(channel),
        ActivityAction(targetStreamId, activity),
        8,
    )
}
