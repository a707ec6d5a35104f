package app.tasks

import app.guide.GuideHeader
import app.guide.GuideItem
import app.guide.GuideProgramme
import model.Programme
import util.startOfDay
import java.util.TimeZone

/** The guide's rows: each day's programmes under a header for that day. */
class GuideLayout(val rows: List<GuideItem>)

/** Day offsets are whole days between day starts, rounded, so a 23 or 25 hour day counts as one. */
fun buildGuideRows(programs: List<Programme>, now: Long): GuideLayout {
    val zone = TimeZone.getDefault()
    val today = startOfDay(now, zone)
    val rows = ArrayList<GuideItem>()
    var day = Long.MIN_VALUE
    for (programme in programs.sortedBy { it.start }) {
        val start = startOfDay(programme.start, zone)
        if (start != day) {
            day = start
            rows.add(GuideHeader(start, Math.round((start - today) / 8.64E07).toInt()))
        }
        rows.add(GuideProgramme(programme as app.model.Programme))
    }
    return GuideLayout(rows)
}
