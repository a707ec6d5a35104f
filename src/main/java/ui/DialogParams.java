package ui;

import android.content.Context;

/** AppCompat's AlertController.AlertParams as the settings dialogs name it. */
public final class DialogParams extends dialog.DialogParams {
    public DialogParams(Context context) {
        super(context);
    }
}
