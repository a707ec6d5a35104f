package app.tasks;

import android.content.SharedPreferences;

import com.elrizo.phone.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import collections.EmptyItems;
import collections.ListOps;
import coroutine.Resumable;
import functions.BiCallable;
import jobs.Scope;
import lang.NoResult;
import storage.HistoryPreferences;
import suspendable.SuspendBlock;
import text.StringOps;

// Reads up to ten non-blank recent queries from the stored history.
public final class LoadRecentQueries extends SuspendBlock implements BiCallable {

    public final SearchActivity activity;

    public LoadRecentQueries(SearchActivity searchActivity, Resumable continuation) {
        super(2, continuation);
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // A fresh instance is built for the given continuation, and its body runs at once.
        return ((LoadRecentQueries) create((Resumable) obj2, scope)).invokeSuspend(NoResult.VALUE);
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        return new LoadRecentQueries(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.c_2.z(obj);
        int i = SearchActivity.UNSET;
        SharedPreferences preferences = ((HistoryPreferences) this.activity.historyStore.getValue()).prefs;
        List list = null;
        // History is one string under the key "queries", with entries separated by U+001E.
        String string = preferences.getString("queries", null);
        if (string != null) {
            Iterable parts = StringOps.split(string, new String[]{"\u001e"});
            ArrayList nonBlank = new ArrayList<>();
            for (Object part : parts) {
                // Blank pieces, such as those from two adjacent separators or a trailing one, are
                // dropped before the cap.
                if (!StringOps.isBlank((String) part)) {
                    nonBlank.add(part);
                }
            }
            // At most the first ten remaining entries are kept.
            list = ListOps.takeFirst(10, nonBlank);
        }
        if (list == null) {
            // A missing key yields the shared empty list rather than null.
            return EmptyItems.INSTANCE;
        }
        return list;
    }
}
