/*
 * Backs a list of channel categories. bindHolder labels each row through labelFormatter and
 * activates the row equal to selectedItem. createHolder wires kind-0 click and long-click
 * listeners, which look up the entry at the holder's current position and pass it to clickHandler
 * or longClickHandler. selectItem swaps the selection and asks the observers to redraw only the
 * rows whose state changed.
 */
package app.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import async.Handler;
import bindings.ChannelItemBinding;
import kotlin.collections.CollectionsKt;
import model.ChannelEntry;
import kotlin.jvm.internal.Intrinsics;
import support.AdapterObservers;
import support.ItemAdapter;
import support.ItemHolder;

import java.util.List;

/**
 * Adapter for the category strip. items must be a List and starts empty, so the count is 0 until
 * data is set.
 */
public final class CategoryAdapter extends ItemAdapter {
    /**
     * Compared with equals in bindHolder. It may be null or absent from items, and then no row is
     * activated.
     */
    public ChannelEntry selectedItem;
    public final Handler labelFormatter;
    public final Handler clickHandler;
    public final Handler longClickHandler;
    /**
     * Replaced as a whole to change the data. Every reader casts it to List.
     */
    public Object items;

    public CategoryAdapter(Handler labelFormatter, Handler clickHandler, Handler longClickHandler) {
        this.labelFormatter = labelFormatter;
        this.clickHandler = clickHandler;
        this.longClickHandler = longClickHandler;
        this.items = CollectionsKt.emptyList();
    }

    /** The same adapter with the screen's own function for a category's title. */
    public CategoryAdapter(kotlin.jvm.functions.Function1 labelFormatter, Handler clickHandler, Handler longClickHandler) {
        this((Handler) labelFormatter::invoke, clickHandler, longClickHandler);
    }

    @Override
    public final int itemCount() {
        return ((List) this.items).size();
    }

    @Override
    public final void bindHolder(ItemHolder itemHolder, int i) {
        ChannelViewHolder holder = (ChannelViewHolder) itemHolder;
        ChannelEntry entry = (ChannelEntry) ((List) this.items).get(i);
        holder.binding.label.setText((CharSequence) this.labelFormatter.handle(entry));
        // areEqual is null-safe, so a null selection activates no row.
        holder.view.setActivated(Intrinsics.areEqual(entry, this.selectedItem));
    }

    @Override
    public final ItemHolder createHolder(ViewGroup viewGroup, int i) {
        // The layout's root is a TextView that serves as both the binding root and the label.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558456, viewGroup, false);
        if (viewInflate == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) viewInflate;
        ChannelItemBinding binding = new ChannelItemBinding(textView, textView);
        ItemHolder holder = new ChannelViewHolder(binding);
        ClickListener clickListener = new ClickListener(this, 0, holder);
        View view = holder.view;
        view.setOnClickListener(clickListener);
        view.setOnLongClickListener(new LongClickListener(this, 0, holder));
        return holder;
    }

    public final int selectItem(ChannelEntry entry) {
        Object obj = this.items;
        ChannelEntry previous = this.selectedItem;
        Intrinsics.checkNotNullParameter(obj, "<this>");
        // The old position is looked up before the field changes, so both the old and the new rows
        // can be refreshed.
        int iIndexOf = ((List) obj).indexOf(previous);
        this.selectedItem = entry;
        Object obj2 = this.items;
        Intrinsics.checkNotNullParameter(obj2, "<this>");
        int iIndexOf2 = ((List) obj2).indexOf(entry);
        AdapterObservers observers = this.observers;
        if (iIndexOf >= 0) {
            observers.notifyChanged(iIndexOf, 1, null);
        }
        // Example: with the previous entry at 2 and the new one at 5, rows 2 and 5 redraw and 5 is
        // returned. Reselecting row 2 redraws it once. An entry not in items returns -1, and only
        // the old row redraws.
        if (iIndexOf2 >= 0 && iIndexOf2 != iIndexOf) {
            observers.notifyChanged(iIndexOf2, 1, null);
        }
        return iIndexOf2;
    }
}
