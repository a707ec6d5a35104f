package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrizo.phone.R;

/** View binding of res/layout/activity_main.xml; its views are the fields of bindings.MainBinding. */
public final class ActivityMainBinding extends MainBinding {
    public ActivityMainBinding(View rootView) {
        super(rootView);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.activity_main, parent, false));
    }

    /** Throws naming the first view of the layout that is missing. */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding(rootView);
    }
}
