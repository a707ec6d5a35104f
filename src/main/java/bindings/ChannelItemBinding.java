/*
 * Wraps an inflated category_chip layout whose root is itself a TextView: inflate builds the view
 * without attaching it, and bind checks it and casts it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrizo.phone.R;

/**
 * View binding of res/layout/category_chip.xml, whose root is its only view: label is the root.
 */
public final class ChannelItemBinding {
    public final TextView root;
    public final TextView label;

    public ChannelItemBinding(TextView root, TextView label) {
        this.root = root;
        this.label = label;
    }

    public static ChannelItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * With attachToRoot false, parent only lends its layout parameters, so the caller must add the
     * returned root itself.
     */
    public static ChannelItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.category_chip, parent, false));
    }

    public static ChannelItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields get the same view, and a root that is not a TextView throws
        // ClassCastException here.
        return new ChannelItemBinding((TextView) rootView, (TextView) rootView);
    }
}
