/*
 * One watched channel: its playlist id, name, key and time.
 */
package app.model

data class HistoryEntry(
    val groupId: Long,
    val channelName: String,
    val key: String,
    val time: Long,
)
