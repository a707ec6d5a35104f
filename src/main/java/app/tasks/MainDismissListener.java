/*
 * Whenever the attached dialog closes, by any route, it asks MainActivity to schedule hiding its
 * controls.
 */
package app.tasks;

import android.content.DialogInterface;

import com.elrizo.phone.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int state = MainActivity.UNSET;
        this.activity.scheduleHideControls();
    }
}
