@file:JvmName("ChannelUtils")

package util

import model.Channel

/** The stored key of a channel: its group, char(31), its name (as CHANNEL_KEY_STATEMENTS builds it). */
fun channelKey(groupTitle: String, name: String): String = groupTitle + '\u001f' + name

fun channelKey(channel: Channel): String = channelKey(channel.groupTitle, channel.name)
