package model

/**
 * One programme of the XMLTV guide. start and stop are epoch milliseconds, stop exclusive;
 * channelId is the guide's channel id, which channels carry as tvgId.
 */
data class Programme(
    @JvmField val id: Long,
    @JvmField val channelId: String,
    @JvmField val start: Long,
    @JvmField val stop: Long,
    @JvmField val title: String,
    @JvmField val description: String?,
)
