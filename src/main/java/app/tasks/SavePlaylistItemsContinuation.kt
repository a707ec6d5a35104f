/*
 * Stores one channel as a PlaylistItem in the given playlist, keyed by the channel's item key. It
 * then relaunches the pending category so the change can show.
 */
package app.tasks

import com.elrizo.phone.MainActivity
import model.Channel
import model.GroupRecord
import model.PlaylistItem
import util.itemKey

suspend fun savePlaylistItems(activity: MainActivity, playlist: GroupRecord, item: Channel) {
    val repository = activity.repository
    val playlistId = playlist.playlistId
    // The single channel is wrapped in a list because the DAO insert takes a list.
    val items = listOf(item).map { channel -> PlaylistItem(playlistId, channel.channelId, channel.itemKey()) }
    repository.playlistItemDao.insert(items)
    // This step is skipped when pendingCategory is null.
    activity.pendingCategory?.let { activity.launchCategory(it) }
}
