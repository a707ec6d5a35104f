package model

/**
 * One programme of the XMLTV guide. start and stop are epoch milliseconds, stop exclusive;
 * channelId is the guide's channel id, which channels carry as tvgId. The guide rows read it as
 * app.model.Programme, and some helpers name start and stop startMs and end.
 */
open class Programme(
    @JvmField val id: Long,
    @JvmField val channelId: String,
    @JvmField val start: Long,
    @JvmField val stop: Long,
    @JvmField val title: String,
    @JvmField val description: String?,
) {
    @JvmField
    val startMs: Long = start

    @JvmField
    val end: Long = stop

    override fun equals(other: Any?): Boolean =
        other is Programme && other.id == id && other.channelId == channelId && other.start == start &&
            other.stop == stop && other.title == title && other.description == description

    override fun hashCode(): Int = java.util.Objects.hash(id, channelId, start, stop, title, description)

    override fun toString(): String = "Programme(id=$id, channelId=$channelId, start=$start, stop=$stop, title=$title)"
}
