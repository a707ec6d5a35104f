/*
 * Loads programs for the given channels on the IO dispatcher, merges them into the EPG cache and
 * refreshes the channel adapter.
 */
package app.tasks

import androidx.core.view.isVisible
import com.elrizo.phone.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.programMergeJob(channelIds: ArrayList<String>, requestedDay: Int) {
    val repository = app.guideRepository()
    val now = System.currentTimeMillis()
    val fresh = withContext(Dispatchers.IO) { repository.loadPrograms(channelIds, now) }
    // Results for a page no longer requested, or empty ones, are dropped without touching the
    // cache.
    if (requestedDay != requestedPage || fresh.isEmpty()) return

    epgCache.putAll(fresh)
    channelAdapter.refreshPrograms()
    // The overlay adapter refreshes only while the overlay shows.
    if (binding.overlay.isVisible) overlayAdapter.refreshPrograms()
}
