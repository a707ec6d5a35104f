/*
 * Waits 300 ms, then searches; cancelling during the wait skips it.
 */
package app.tasks

import com.elrizo.phone.SearchActivity
import kotlinx.coroutines.delay

internal suspend fun SearchActivity.searchDebounceJob(token: Long, query: String) {
    delay(300L)
    searchAndRender(token, query)
}
