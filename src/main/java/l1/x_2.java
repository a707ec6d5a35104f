package l1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView's Adapter as the lists write it: a counts the rows, b gives a row's type, d binds a
 * row, e binds it with payloads, f makes a holder; the field a notifies the observers. The list it
 * is attached to is kept in recyclerView.
 */
public abstract class x_2 extends RecyclerView.Adapter<T_2> {
    public final y_2 a = new y_2(this);
    public RecyclerView recyclerView;

    public abstract int a();

    public int b(int position) {
        return 0;
    }

    public abstract void d(T_2 holder, int position);

    public void e(T_2 holder, int position, List payloads) {
        d(holder, position);
    }

    public abstract T_2 f(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return b(position);
    }

    @Override
    public final void onBindViewHolder(T_2 holder, int position) {
        d(holder, position);
    }

    @Override
    public final void onBindViewHolder(T_2 holder, int position, List<Object> payloads) {
        e(holder, position, payloads);
    }

    @Override
    public final T_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }
}
