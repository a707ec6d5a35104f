/*
 * Extends c_2 with readable fields of its own, which are separate from c_2's fields, so writing
 * one does not set the other.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

/** AppCompat's AlertController.AlertParams under the readable names some dialogs use. */
public class DialogParams extends i.c_2 {
    public final Context context;
    public CharSequence message;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemListener;
    /**
     * -1 means that no item is checked.
     */
    public int checkedItem = -1;
    public boolean singleChoice;

    public DialogParams(Context context) {
        super(context);
        this.context = context;
    }
}
