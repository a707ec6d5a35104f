package ui;

import android.content.Context;

/** AppCompat's AlertDialog.Builder as the settings dialogs name it. */
public final class DialogBuilder extends dialog.DialogBuilder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
