package app.settings;

import android.view.View;

/** A row of a settings list: its root view. */
public final class SettingsRowBinding {
    public final View root;

    public SettingsRowBinding(View root) {
        this.root = root;
    }
}
