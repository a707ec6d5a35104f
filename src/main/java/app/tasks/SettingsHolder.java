/*
 * Row holder for settings rows, keeping the SettingsRowBinding whose root LinearLayout becomes the
 * holder's item view.
 */
package app.tasks;

import android.widget.LinearLayout;

import app.settings.SettingsRowBinding;

public final class SettingsHolder extends l1.T_2 {
    public final SettingsRowBinding binding;

    public SettingsHolder(SettingsRowBinding settingsRowBinding) {
        super((LinearLayout) settingsRowBinding.root);
        this.binding = settingsRowBinding;
    }
}
