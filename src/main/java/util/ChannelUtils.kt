@file:JvmName("ChannelUtils")

package util

import model.Channel

/** The stored key of a channel: its group, char(31), its name (as CHANNEL_KEY_STATEMENTS builds it). */
fun channelKey(groupTitle: String, name: String): String = groupTitle + '\u001f' + name

fun channelKey(channel: Channel): String = channelKey(channel.groupTitle, channel.name)

/** The same key under the names the search screen and the hidden-channel store use. */
fun hiddenKey(channel: Channel): String = channelKey(channel)

fun Channel.itemKey(): String = channelKey(this)

fun Channel.key(): String = channelKey(this)

/** Percent of the programme elapsed at [at], 0 to 100 (the progress bars' max). */
fun programmeProgress(programme: model.Programme, at: Long): Int {
    val span = (programme.stop - programme.start).coerceAtLeast(1L)
    return ((at - programme.start) * 100 / span).coerceIn(0, 100).toInt()
}

/** Midnight that starts the day holding [time] in [zone]. */
fun startOfDay(time: Long, zone: java.util.TimeZone): Long =
    java.util.Calendar.getInstance(zone).apply {
        timeInMillis = time
        set(java.util.Calendar.HOUR_OF_DAY, 0)
        set(java.util.Calendar.MINUTE, 0)
        set(java.util.Calendar.SECOND, 0)
        set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis
