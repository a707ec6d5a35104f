package l1;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView's prefetch task (GapWorker.Task, package-private in the library): a immediate, b
 * view velocity, c distance to the item, d the list. SortComparator's other mode orders these.
 */
public final class m_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
