/*
 * Keeps the state of SearchActivity.buildRows while it is suspended: label records where to
 * resume, result holds the value delivered on resume, and the other fields carry its locals
 * between steps.
 */
package app.tasks;

import com.elrizo.phone.SearchActivity;

import java.util.List;
import java.util.Set;

import suspendable.SuspendFrame;

// Suspended state of SearchActivity.buildRows.
public final class SearchActivityContinuation extends SuspendFrame {

    public final SearchActivity activity;
    public int label;
    public Object result;
    public SearchActivity searchActivity;
    public long timestamp;
    public Set seen;
    public List results;

    public SearchActivityContinuation(SearchActivity searchActivity, SuspendFrame frame) {
        super(frame);
        this.activity = searchActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the frame as being resumed before buildRows is
        // entered again with this frame.
        this.label |= Integer.MIN_VALUE;
        int i = SearchActivity.UNSET;
        return this.activity.buildRows(0L, null, 0L, null, this);
    }
}
