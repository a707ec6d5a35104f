package repository

import kotlinx.coroutines.CoroutineScope

/** The keys of the channels played last in a playlist; run on the history's dispatcher. */
class RecentChannelsBlock(val history: HistoryRepository, val playlistId: Long) : suspend (CoroutineScope) -> List<String> {
    override suspend fun invoke(scope: CoroutineScope): List<String> = history.recentKeys(playlistId)
}
