/*
 * Runs the action paired with the chosen row of a list dialog; every kind behaves the same way.
 */
package app.tasks;

import android.content.DialogInterface;

import com.elrizo.phone.MainActivity;

import java.util.ArrayList;
import kotlin.Pair;

/** Runs the action attached to the chosen item of a MainActivity list dialog. */
public final class ListDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Pairs whose second element is the action for that row; the list order must match the rows
     * shown.
     */
    public final ArrayList items;

    public ListDialogClickListener(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface p0, int p1) {
        int id = this.kind;
        ArrayList items = this.items;
        switch (id) {
            case 0:
                int unused = MainActivity.STATE_KEY;
                // p1 is the chosen row index, so a row past the end of items throws.
                K2.a_2 action = (K2.a_2) ((Pair) items.get(p1)).getSecond();
                action.b();
                return;

            case 1:
                int unused2 = MainActivity.STATE_KEY;
                K2.a_2 action2 = (K2.a_2) ((Pair) items.get(p1)).getSecond();
                action2.b();
                return;

            default:
                int unused3 = MainActivity.STATE_KEY;
                K2.a_2 action3 = (K2.a_2) ((Pair) items.get(p1)).getSecond();
                action3.b();
                return;
        }
    }
}
