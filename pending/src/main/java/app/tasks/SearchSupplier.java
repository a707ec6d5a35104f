package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import app.search.SearchHistory;

import com.elrizo.phone.SearchActivity;

/**
 * Lazy factory for SearchActivity. Mode 0 gives the system time format, and any other mode gives a
 * SearchHistory.
 */
public final class SearchSupplier implements K2.a_2 {
    public final int mode;
    public final SearchActivity activity;

    public SearchSupplier(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
    }

    @Override
    public final Object b() {
        int mode = this.mode;
        Context context = this.activity;
        switch (mode) {
            case 0: {
                int state = SearchActivity.UNSET;
                return DateFormat.getTimeFormat(context);
            }
            default: {
                int state = SearchActivity.UNSET;
                Object companion = SearchHistory.Companion;
                // History lives in the search_history preferences file, opened with 0, which is
                // MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("search_history", 0);
                L2.h_2.d(sharedPreferences, "getSharedPreferences(...)");
                return new SearchHistory(sharedPreferences);
            }
        }
    }
}
