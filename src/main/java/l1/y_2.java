package l1;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's adapter observers: a tells them everything changed, b that a range changed (with a payload). */
public class y_2 {
    public final RecyclerView.Adapter<?> adapter;

    public y_2(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void a() {
        adapter.notifyDataSetChanged();
    }

    public void b(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }
}
