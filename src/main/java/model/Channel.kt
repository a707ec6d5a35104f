package model

/**
 * One row of the `channels` table, in the column order of the channel queries. searchName is not
 * stored; the queries select it as ''. The key of a channel is groupTitle + char(31) + name.
 */
data class Channel(
    @JvmField val id: Long,
    @JvmField val playlistId: Long,
    @JvmField val name: String,
    @JvmField val streamUrl: String,
    @JvmField val groupTitle: String,
    @JvmField val logoUrl: String?,
    @JvmField val tvgId: String?,
    @JvmField val sortOrder: Int,
    @JvmField val favorite: Boolean,
    @JvmField val searchName: String,
    @JvmField val catchupDays: Int,
    @JvmField val catchupType: String?,
    @JvmField val catchupSource: String?,
    @JvmField val channelKey: String,
    @JvmField val userOrder: Int,
    @JvmField val number: Int,
) : app.data.Channel {
    // The same columns under the names the player and the helpers read.
    @JvmField
    val url: String = streamUrl

    @JvmField
    val archiveDays: Int = catchupDays

    @JvmField
    val archiveType: String? = catchupType

    @JvmField
    val archiveTemplate: String? = catchupSource
}
