/*
 * Binds a guide row view. inflate inflates guide_row; the parent only supplies layout parameters
 * and the row is not attached to it. bind then looks up each required child by id, in a fixed
 * order. The first lookup that returns null leaves the labelled block, and the exception is raised
 * with that view's resource name. When all five views are found, the root is cast to LinearLayout
 * and the binding is tagged GUIDE_ROW.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.elrizo.phone.R;

/**
 * View binding of res/layout/guide_row.xml: the root and one field per view the code uses.
 * The views are typed View and kind names the row layout they come from (GUIDE_ROW).
 */
public final class RowBinding {
    public final LinearLayout root;
    public final View icon;
    public final View live;
    public final View progress;
    public final View time;
    public final View title;
    public final int kind;

    /** The kind of a row inflated from guide_row.xml. */
    public static final int GUIDE_ROW = 6;

    public RowBinding(LinearLayout root, View icon, View live, View progress, View time, View title, int kind) {
        this.root = root;
        this.icon = icon;
        this.live = live;
        this.progress = progress;
        this.time = time;
        this.title = title;
        this.kind = kind;
    }

    public static RowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static RowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.guide_row, parent, false));
    }

    /** Throws naming the first view of the layout that is missing. */
    public static RowBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves the id of the missing view in id.
        // The return inside the block is the only way to skip the throw below.
        missingId: {
            // The icon field comes from the view whose id is catchup.
            id = R.id.catchup;
            View icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.live;
            View live = ViewBindings.findChildViewById(rootView, id);
            if (live == null) {
                break missingId;
            }
            id = R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.time;
            View time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // This cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new RowBinding((LinearLayout) rootView, icon, live, progress, time, title, GUIDE_ROW);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
