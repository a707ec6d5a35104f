/*
 * Every 30 seconds it drops expired or empty cache entries and refreshes programs, logos and,
 * unless controls show, categories. On the guide tab it also moves the selection to the current
 * time.
 */
package app.tasks

import com.elrizo.phone.MainActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.periodicRefreshJob() {
    while (true) {
        val adapter = channelAdapter
        val now = System.currentTimeMillis()
        epgCache.entries.removeIf { (_, programs) -> programs == null || programs.endMillis <= now }
        adapter.refreshPrograms()
        loadVisibleLogos(binding.channelList, adapter)
        if (tab == TabKind.GUIDE) {
            timeline.nowMillis = now
            val nowIndex = timeline.indexOfTime(now)
            val previousIndex = timeline.selectedPosition
            timeline.selectedPosition = nowIndex
            // Only the old and new rows redraw, once if they match.
            if (previousIndex >= 0) timeline.notifyItemChanged(previousIndex)
            if (nowIndex >= 0 && nowIndex != previousIndex) timeline.notifyItemChanged(nowIndex)
        }
        if (!controlsVisible) {
            refreshCategories()
        }
        delay(30_000L)
    }
}
