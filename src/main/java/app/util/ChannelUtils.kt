package app.util

import model.Channel

/** A channel's keys: its stored key (group, char(31), name) finds it in a list and in the history. */
object ChannelUtils {
    @JvmStatic
    fun channelKey(channel: Channel): String = util.channelKey(channel)

    @JvmStatic
    fun lookupKey(channel: Channel): String = util.channelKey(channel)

    @JvmStatic
    fun historyKey(channel: Channel): String = util.channelKey(channel)
}
