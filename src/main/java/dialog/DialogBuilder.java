package dialog;

import android.content.Context;

/** AppCompat's AlertDialog.Builder under the readable name some dialogs use. */
public class DialogBuilder extends i.g_2 {
    public DialogBuilder(Context context) {
        super(context);
    }
}
