package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrizo.phone.R;

/** View binding of res/layout/activity_settings.xml; its views are the fields of SettingsBinding. */
public final class ActivitySettingsBinding extends SettingsBinding {
    public ActivitySettingsBinding(View rootView) {
        super(rootView);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.activity_settings, parent, false));
    }

    /** Throws naming the first view of the layout that is missing. */
    public static ActivitySettingsBinding bind(View rootView) {
        return new ActivitySettingsBinding(rootView);
    }
}
