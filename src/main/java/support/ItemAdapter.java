package support;

import android.view.ViewGroup;

/** RecyclerView's Adapter with readable names: itemCount, bindHolder, createHolder, and its observers. */
public abstract class ItemAdapter extends l1.x_2 {
    public final AdapterObservers observers = new AdapterObservers(this);

    public abstract int itemCount();

    public abstract void bindHolder(ItemHolder holder, int position);

    public abstract ItemHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public final int a() {
        return itemCount();
    }

    @Override
    public final void d(l1.T_2 holder, int position) {
        bindHolder((ItemHolder) holder, position);
    }

    @Override
    public final l1.T_2 f(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
