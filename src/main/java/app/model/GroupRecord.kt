package app.model

/**
 * username, password and epg may be null; the form shows them as empty text.
 * The stored playlist: server is the M3U address or the Xtream server; updatedAt is the last import.
 */
data class GroupRecord(
    @JvmField val id: Long,
    val name: String,
    val protocol: Protocol,
    val server: String,
    val username: String?,
    val password: String?,
    val epg: String?,
    val updatedAt: Long,
) : app.data.GroupRecord, java.io.Serializable
