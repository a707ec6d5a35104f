/*
 * Restarts search on each edit. The running search job is cancelled first, then the trimmed text
 * decides between refreshing the history list and launching a new debounced search in the
 * activity's lifecycle scope. The new job is stored back on the activity so the next edit can
 * cancel it, and every search it starts gets requestTime.
 */
package app.tasks;

import android.text.Editable;
import android.text.TextWatcher;

import com.elrizo.phone.SearchActivity;

import kotlinx.coroutines.Job;
import kotlin.text.StringsKt;

// Restarts the search whenever the query text changes.
public final class SearchTextWatcher implements TextWatcher {

    public final SearchActivity searchActivity;
    public final long requestTime;

    public SearchTextWatcher(SearchActivity searchActivity, long requestTime) {
        this.searchActivity = searchActivity;
        this.requestTime = requestTime;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        SearchActivity searchActivity = this.searchActivity;
        Job searchJob = searchActivity.searchJob;
        // Cancelling first stops an older search from carrying on after the text has changed.
        if (searchJob != null)
            searchJob.cancel(null);
        String text = editable != null ? editable.toString() : null;
        String query = text != null ? StringsKt.trim(text).toString() : "";
        // A query shorter than two characters after trimming, such as " a ", shows history
        // instead, while "ab" starts a search, and a null editable counts as empty.
        if (query.length() < 2) {
            searchActivity.refreshHistory();
        } else {
            searchActivity.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(searchActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SearchDebounceJobKt.searchDebounceJob(searchActivity, this.requestTime, query, continuation));
        }
    }
}
