package l1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's ViewHolder: a is its item view, position its place in the adapter (-1 when it has none). */
public class T_2 extends RecyclerView.ViewHolder {
    public final View a;

    public T_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public int position() {
        return getBindingAdapterPosition();
    }
}
