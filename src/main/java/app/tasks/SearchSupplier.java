/*
 * invoke() builds a new object on every call, and nothing is cached here. The activity serves as
 * the Context for both branches.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import history.HistoryStore;

import com.elrizo.phone.SearchActivity;

/**
 * Lazy factory for SearchActivity. Mode 0 gives the system time format, and any other mode gives a
 * HistoryStore.
 */
public final class SearchSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final SearchActivity activity;

    public SearchSupplier(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Context context = this.activity;
        switch (mode) {
            case 0: {
                int state = SearchActivity.UNSET;
                // The time format follows the device's 12- or 24-hour setting for this context.
                return DateFormat.getTimeFormat(context);
            }
            default: {
                int state = SearchActivity.UNSET;
                Object companion = HistoryStore.Companion;
                // Mode 0 is Context.MODE_PRIVATE, so the "search_history" file is readable only by
                // this app.
                SharedPreferences sharedPreferences = context.getSharedPreferences("search_history", 0);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                return new HistoryStore(sharedPreferences);
            }
        }
    }
}
