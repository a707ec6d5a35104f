package i;

import android.content.Context;
import android.content.DialogInterface;

/**
 * AppCompat's AlertController.AlertParams as the dialogs fill it: a context, f message, o items,
 * q item listener, t checked item (-1 none), s single choice, m dismiss listener.
 */
public class c_2 {
    public final Context a;
    public CharSequence f;
    public CharSequence[] o;
    public DialogInterface.OnClickListener q;
    public int t = -1;
    public boolean s;
    public DialogInterface.OnDismissListener m;

    public c_2(Context context) {
        this.a = context;
    }
}
