package model

/** The playlist record and the channel under the names the main screen's helpers use. */
typealias Playlist = app.model.GroupRecord

typealias GroupRecord = app.model.GroupRecord

typealias ChannelRecord = Channel

typealias GuideRequest = Channel

/** A channel of a playlist hidden by its key. */
class PlaylistItem(val playlistId: Long, val channelId: Long, val key: String)
