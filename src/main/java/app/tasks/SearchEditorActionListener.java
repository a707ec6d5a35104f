/*
 * On the keyboard's search action, it saves the typed query through SearchActivity and hides the
 * keyboard. Any other editor action is ignored. It always returns false, so the event is never
 * reported as consumed.
 */
package app.tasks;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import databinding.SearchBinding;

import com.elrizo.phone.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchActivity searchActivity = this.activity;
        // 3 is EditorInfo.IME_ACTION_SEARCH.
        if (i == 3) {
            SearchBinding searchBinding = searchActivity.binding;
            // If the activity's binding was never set, the Kotlin helper throws
            // UninitializedPropertyAccessException naming "b".
            if (searchBinding != null) {
                searchActivity.saveQuery(((EditText) searchBinding.queryInput).getText().toString());
                searchActivity.hideKeyboard();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
        } else {
            int state = SearchActivity.UNSET;
        }
        return false;
    }
}
