/*
 * Binds the guide header layout, whose single TextView serves as both root and text. Inflation
 * never attaches the view, so the caller adds it to a parent itself.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrizo.phone.R;

/**
 * View binding of res/layout/guide_header.xml, whose root is its only view: text is the root.
 */
public final class HeaderBinding {
    public final TextView root;
    public final TextView text;

    public HeaderBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    public static HeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.guide_header, parent, false));
    }

    /**
     * A root that is not a TextView fails here with ClassCastException rather than on a later
     * bind.
     */
    public static HeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HeaderBinding((TextView) rootView, (TextView) rootView);
    }
}
