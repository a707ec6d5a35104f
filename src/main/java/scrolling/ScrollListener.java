package scrolling;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's scroll listener under the name the helpers use. */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {
}
