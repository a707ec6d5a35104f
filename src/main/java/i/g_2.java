/*
 * Builds AppCompat alert dialogs with chainable title and button setters. Message, list items,
 * item listener, checked row and dismiss listener are gathered in a DialogParams object and
 * applied only when create runs. Fields a and params refer to the same object, so a write through
 * either one is seen there.
 */
package i;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat's AlertDialog.Builder as the dialogs use it: a(title) sets the title, the params (a,
 * also named params) are filled field by field and applied when the dialog is made, b shows it.
 */
public class g_2 extends AlertDialog.Builder {
    public final ui.DialogParams a;
    public final ui.DialogParams params;

    public g_2(Context context) {
        super(context);
        this.a = new ui.DialogParams(context);
        this.params = this.a;
    }

    public g_2 a(int titleId) {
        setTitle(titleId);
        return this;
    }

    public g_2 title(int titleId) {
        return a(titleId);
    }

    public AlertDialog b() {
        return show();
    }

    @Override
    public g_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public g_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        ui.DialogParams p = this.a;
        // Each value prefers the short-named field and falls back to the long-named one; for the
        // checked row, -1 means unset, so t = -1 with checkedItem = 2 selects row 2.
        CharSequence message = p.f != null ? p.f : p.message;
        CharSequence[] items = p.o != null ? p.o : p.items;
        DialogInterface.OnClickListener listener = p.q != null ? p.q : p.itemListener;
        int checked = p.t != -1 ? p.t : p.checkedItem;
        if (message != null) super.setMessage(message);
        if (items != null) {
            // Either flag makes the list single-choice with the checked row marked; otherwise the
            // items form a plain list that calls the listener on a tap.
            if (p.s || p.singleChoice) super.setSingleChoiceItems(items, checked, listener);
            else super.setItems(items, listener);
        }
        if (p.m != null) super.setOnDismissListener(p.m);
        return super.create();
    }
}
