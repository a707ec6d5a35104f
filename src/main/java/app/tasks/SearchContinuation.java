/*
 * Keeps the state of SearchActivity.searchAndRender across suspension: label records where to
 * resume, result holds the value delivered on resume, and the remaining fields carry its
 * collections, timestamps and owning activity between steps.
 */
package app.tasks;

import com.elrizo.phone.SearchActivity;

import java.util.Collection;

import suspendable.SuspendFrame;

// Suspended state of SearchActivity.searchAndRender.
public final class SearchContinuation extends SuspendFrame {

    public final SearchActivity activity;
    public SearchActivity searchActivity;
    public int label;
    public Collection items;
    public Object programmes;
    public Collection tags;
    public Object state;
    public long timestamp;
    public long startTime;
    public long elapsed;
    public Object result;
    public SearchActivity owner;

    public SearchContinuation(SearchActivity searchActivity, SuspendFrame frame) {
        super(frame);
        this.activity = searchActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resume, so searchAndRender continues from this frame's
        // saved point.
        this.label |= Integer.MIN_VALUE;
        return this.activity.searchAndRender(0L, null, this);
    }
}
