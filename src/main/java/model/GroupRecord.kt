package model

import app.model.Protocol

/**
 * A stored playlist, one row of the `playlists` table. url is the M3U address or the Xtream
 * server; username and password are null for M3U; epgUrl is null when the source names no guide.
 */
data class GroupRecord(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val protocol: Protocol,
    @JvmField val url: String,
    @JvmField val username: String?,
    @JvmField val password: String?,
    @JvmField val epgUrl: String?,
    @JvmField val updatedAt: Long,
)
