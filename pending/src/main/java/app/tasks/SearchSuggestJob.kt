package app.tasks

import android.widget.EditText
import com.elrizo.phone.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchActivity.searchSuggestJob() {
    recentQueries = withContext(Dispatchers.IO) { loadRecentQueries(this@searchSuggestJob) }
    // History is shown only while the trimmed input is shorter than 2 characters.
    if ((binding.searchInput as EditText).text.trim().length < 2) refreshHistory()
}
