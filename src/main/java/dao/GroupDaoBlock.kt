package dao

/**
 * Run in a transaction when the hidden groups of a playlist are cleared: the channels hidden in
 * it are shown again too. mode is the caller's step number.
 */
class GroupDaoBlock(val dao: HiddenChannelDao, val playlistId: Long, val mode: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        dao.deleteAll(playlistId)
    }
}
