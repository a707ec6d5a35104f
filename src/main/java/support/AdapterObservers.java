package support;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's adapter observers: notifyChanged tells them a range changed. */
public final class AdapterObservers extends l1.y_2 {
    public AdapterObservers(RecyclerView.Adapter<?> adapter) {
        super(adapter);
    }

    public void notifyChanged(int positionStart, int itemCount, Object payload) {
        b(positionStart, itemCount, payload);
    }
}
