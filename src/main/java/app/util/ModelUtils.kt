package app.util

import model.Channel
import model.Programme

/** A channel's stored key and a programme's progress, as the guide rows and the mode dialog use them. */
object ModelUtils {
    @JvmStatic
    fun channelKey(channel: Channel): String = util.channelKey(channel)

    @JvmStatic
    fun progressAt(programme: Programme, at: Long): Int = util.programmeProgress(programme, at)
}
