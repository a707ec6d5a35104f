/*
 * Scroll listener shared across uses, where kind decides how target is cast and what happens. Only
 * kind 0 reacts: target is a SearchActivity, and its keyboard is hidden when the user starts
 * dragging the list. Every other kind ignores scroll state changes.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.elrizo.phone.SearchActivity;

import scrolling.ScrollListener;

// Shared scroll listener; kind selects what the target is and how it reacts.
public final class RecyclerScrollListener extends ScrollListener {

    public final int kind;
    public final Object target;

    public RecyclerScrollListener(Object target, int which) {
        super();
        this.kind = which;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 0:
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so only a touch drag hides the
                // keyboard, and settling or idle do not.
                if (newState == 1) {
                    SearchActivity searchActivity = (SearchActivity) target;
                    int i = SearchActivity.UNSET;
                    searchActivity.hideKeyboard();
                }
                return;
            default:
                break;
        }
    }
}
