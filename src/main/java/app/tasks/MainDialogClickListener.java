/*
 * Dialog click handler for MainActivity, with the action chosen by mode. Mode 0 treats the clicked
 * index as a position in the activity's categories list. It launches that category unless it
 * equals pendingCategory, then dismisses the dialog. Any other mode opens SettingsActivity with
 * "startUpdate" set to true and leaves the dialog open.
 */
package app.tasks;

import android.content.DialogInterface;
import android.content.Intent;

import app.catalog.Category;

import com.elrizo.phone.MainActivity;
import com.elrizo.phone.SettingsActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                // The dialog's items must be in the same order as the categories list for this
                // index to pick the right category.
                Category category = (Category) ((List) mainActivity.categories).get(i);
                // Choosing the category that is already pending only closes the dialog; areEqual
                // also treats two nulls as equal.
                if (!Intrinsics.areEqual(category, mainActivity.pendingCategory)) {
                    MainActivity.launchCategory$default(mainActivity, category, null, null, 30);
                }
                dialogInterface.dismiss();
                return;
            default:
                int state = MainActivity.UNSET;
                Intrinsics.checkNotNullParameter(mainActivity, "context");
                Intent putExtra = new Intent(mainActivity, SettingsActivity.class).putExtra("startUpdate", true);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                mainActivity.startActivity(putExtra);
                return;
        }
    }
}
