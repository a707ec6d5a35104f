/*
 * Loads one channel's programs on the IO dispatcher and builds rows on the default dispatcher. It
 * then hands rows, the current time and a cutoff to the timeline adapter back on the calling
 * context, and shows the empty text when nothing loaded.
 */
package app.tasks

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrizo.phone.MainActivity
import com.elrizo.phone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.GuideRequest

internal suspend fun MainActivity.guideRefreshJob(request: GuideRequest, scrollToFocus: Boolean) {
    val days = request.catchupDays
    val now = System.currentTimeMillis()
    // The load starts one to seven days back: catchupDays 0 gives 1 day, 3 gives 3, 30 gives 7.
    val warmWindow = maxOf(minOf(days, 7), 1) * 86_400_000L

    val guideChannels = request.epgId
    // A null epgId skips the load, so programs stay empty.
    val programsByChannel = if (guideChannels != null) {
        val repository = app.guideRepository()
        withContext(Dispatchers.IO) {
            repository.loadRange(
                listOf(guideChannels),
                now - warmWindow,
                now + 7 * 86_400_000L,
            )
        }
    } else {
        emptyMap()
    }
    val programs = programsByChannel[guideChannels].orEmpty()

    val layout = withContext(Dispatchers.Default) { buildGuideRows(programs, now) }

    // With no catch-up days the cutoff is Long.MAX_VALUE; 2 days gives now minus 172,800,000 ms.
    val cutoff = if (days > 0) now - days * 86_400_000L else Long.MAX_VALUE
    timeline.rows = layout.rows
    timeline.nowMillis = now
    timeline.cutoffMillis = cutoff
    timeline.selectedPosition = timeline.indexOfTime(now)
    timeline.notifyDataSetChanged()
    binding.emptyGuideText.setText(R.string.empty_epg)
    binding.emptyGuideText.isVisible = programs.isEmpty()
    if (scrollToFocus && timeline.selectedPosition >= 0) {
        (binding.guideList.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset((timeline.selectedPosition - 1).coerceAtLeast(0), 0)
    }
}
