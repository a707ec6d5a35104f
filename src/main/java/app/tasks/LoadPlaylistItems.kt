package app.tasks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.Category
import app.category.FavoritesCategory
import app.category.RecentCategory
import app.util.ChannelUtils
import com.elrizo.phone.MainActivity
import com.elrizo.tv.R

/**
 * Loads the category's channels into the list and keeps selection, playback and scroll
 * position anchored to the playing channel.
 *
 * - Selection follows the playing channel by its lookup key.
 * - The list is only rescrolled when [restoreScroll] is not set.
 * - [name] picks the channel to play, if it is in the loaded list.
 */
internal suspend fun loadPlaylistItems(activity: MainActivity, category: Category, name: String?, autoSelect: Boolean, restoreScroll: Boolean, onComplete: (() -> Unit)?) {
    with(activity) {
        val channels = loadChannels(category)
        channelAdapter.items = channels
        channelAdapter.notifyDataSetChanged()
        // Selection is set before the match below, so it follows the channel that was playing when
        // this load began.
        channelAdapter.setSelectedItem(playback.currentChannel)

        // Playback and the overlay are only updated when this is the selected category; other
        // loads just fill the list.
        if (category == activity.selectedCategory) {
            // Keep playback pointing at the playing channel's place in the refreshed list.
            val playing = playback.currentChannel
            if (playing != null) {
                // Matching by lookup key rather than equality still finds the playing channel when
                // its URL changed between loads.
                val match = channels.indexOfFirst { ChannelUtils.lookupKey(it) == ChannelUtils.lookupKey(playing) }
                if (match >= 0) {
                    val wasArchive = playback.hasArchive
                    playback.channels = channels
                    playback.channelIndex = match
                    // A changed URL restarts the stream, keeping the timeline, only with a player
                    // and no time shift; otherwise the timeline resets only if archive support
                    // flipped.
                    if (channels[match].url != playing.url && playback.playerHolder != null && !playback.isTimeShifted) {
                        playback.playChannel(channels[match], resetTimeline = false)
                    } else if (playback.hasArchive != wasArchive) {
                        // Archive availability changed for the same stream.
                        playback.deps.resetTimeline()
                    }
                }
            }
            if (binding.overlayList.visibility == View.VISIBLE) {
                overlayAdapter.items = channels
                overlayAdapter.notifyDataSetChanged()
            }
        }

        binding.emptyText.visibility = if (channels.isEmpty()) View.VISIBLE else View.GONE
        if (channels.isEmpty()) binding.emptyText.setText(
            when (category) {
                FavoritesCategory -> R.string.favorites_empty
                RecentCategory -> R.string.recent_empty
                else -> R.string.channels_empty
            },
        )

        // With autoSelect off, the named channel starts only when nothing is playing; with it on,
        // it replaces the current one.
        val target = if (name != null) channels.indexOfFirst { ChannelUtils.lookupKey(it) == name } else -1
        if (target >= 0) {
            if (!autoSelect) {
                if (playback.currentChannel == null) playFromList(category, channels, target)
            } else {
                playFromList(category, channels, target)
            }
        }
        if (!restoreScroll) {
            // Scroll so the playing channel sits two items below the top.
            val index = channelAdapter.indexOf(playback.currentChannel?.let { ChannelUtils.lookupKey(it) })
            val layout = binding.channelList.layoutManager as LinearLayoutManager
            layout.scrollToPositionWithOffset(maxOf(0, index - 2), 0)
        }
        // Posted so the image prefetch runs on a later main-thread pass, not inside this load.
        binding.channelList.post {
            channelAdapter.prefetchImages()
        }
        // onComplete runs after the list, selection and scroll are set, also when the list is
        // empty.
        onComplete?.invoke()
    }
}
