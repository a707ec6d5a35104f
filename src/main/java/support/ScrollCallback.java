package support;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's scroll listener that only needs to know the list moved. */
public abstract class ScrollCallback extends RecyclerView.OnScrollListener {
    public abstract void onListScroll(RecyclerView recyclerView);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onListScroll(recyclerView);
    }
}
