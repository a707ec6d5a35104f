/*
 * Coroutine block that reads the stored search history from the activity's SharedPreferences and
 * returns at most ten non-blank queries in stored order. invoke builds a fresh instance bound to
 * the same activity through create and runs its body with Unit. The body never suspends, so it
 * returns the list directly.
 */
package app.tasks;

import android.content.SharedPreferences;

import com.elrizo.phone.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import functions.BiCallable;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import suspendable.SuspendBlock;
import kotlin.text.StringsKt;

// Reads up to ten non-blank recent queries from the stored history.
public final class LoadRecentQueries extends SuspendBlock implements BiCallable {

    public final SearchActivity activity;

    public LoadRecentQueries(SearchActivity searchActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((LoadRecentQueries) create((Continuation) obj2, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new LoadRecentQueries(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        int i = SearchActivity.UNSET;
        SharedPreferences preferences = this.activity.getHistoryStore().prefs;
        List list = null;
        // A missing "queries" key leaves list null, which falls through to the empty list below.
        String string = preferences.getString("queries", null);
        if (string != null) {
            // Entries are joined by the U+001E separator, and limit 0 returns every piece,
            // including empty ones, which the blank filter then drops: "a", " ", "b" become [a,
            // b].
            Iterable parts = StringsKt.split(string, new String[]{"\u001e"}, false, 0);
            ArrayList nonBlank = new ArrayList<>();
            for (Object part : parts) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlank.add(part);
                }
            }
            // Keeps the first ten entries in stored order, and a shorter history is returned
            // whole.
            list = CollectionsKt.take(nonBlank, 10);
        }
        if (list == null) {
            return CollectionsKt.emptyList();
        }
        return list;
    }
}
