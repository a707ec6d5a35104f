/*
 * Loads recent queries on the IO dispatcher, then redraws the history list.
 */
package app.tasks

import android.widget.EditText
import com.elrizo.phone.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchActivity.searchSuggestJob() {
    recentQueries = withContext(Dispatchers.IO) { loadRecentQueries(this@searchSuggestJob) }
    // History redraws only if the trimmed input is shorter than two characters, so whitespace-only
    // input counts as empty.
    if ((binding.queryInput as EditText).text.trim().length < 2) refreshHistory()
}

// Runs LoadRecentQueries, the suspend block that reads the stored queries, in this scope.
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.loadRecentQueries(activity: SearchActivity): List<String> =
    (LoadRecentQueries(activity, null) as suspend CoroutineScope.() -> List<String>).invoke(this)
