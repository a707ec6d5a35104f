/*
 * Shows channels as rows, each with number, name, logo, catch-up badge, favorite mark and the
 * programme on air with its progress. A full bind in bindProgramme sets the fixed fields and loads
 * the logo, then calls bindItem. bindItem sets only the parts that change with selection,
 * favorites or time, and payload updates call bindItem alone. The selection is held as a channel
 * key rather than a position, and indexOfKey maps it back to a row when it changes.
 */
package app.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import databinding.ChannelItemBinding;
import model.Channel;
import model.Programme;
import util.ChannelUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.collections.CollectionsKt;

/**
 * Channel list adapter. Changing the selection rebinds only the two affected
 * rows with a payload instead of rebinding every row.
 */
public final class ChannelAdapter extends l1.x_2 {
    /**
     * Marker sent with row updates so that e() takes the lighter bindItem path.
     */
    public static final Object SELECTION_PAYLOAD = new Object();
    public final K2.l_2 favoritePredicate;
    public final K2.l_2 progressFunc;
    public final L2.g_2 lookupFunc;
    public final L2.g_2 headerFormatter;
    /**
     * Callers replace this list as a whole; adapter positions index into it.
     */
    public List items;
    /**
     * ChannelUtils key of the selected channel, or null when nothing is selected.
     */
    public String selectedKey;

    @Override
    public final int a() {
        // The row count always equals the size of items.
        return this.items.size();
    }

    @Override
    public final void d(
            l1.T_2 viewHolder,
            int position
    ) {
        ChannelViewHolderB holder = (ChannelViewHolderB) viewHolder;
        bindProgramme(holder, position);
    }

    @Override
    public final void e(
            l1.T_2 viewHolder,
            int position,
            List list
    ) {
        ChannelViewHolderB channelViewHolderB = (ChannelViewHolderB) viewHolder;
        Intrinsics.checkNotNullParameter(list, "payloads");
        // An empty payload list means a full rebind; any payload at all, not only
        // SELECTION_PAYLOAD, leads to bindItem.
        if (list.isEmpty()) {
            bindProgramme(channelViewHolderB, position);
        } else {
            bindItem(channelViewHolderB, (Channel) this.items.get(position));
        }
    }

    public ChannelAdapter(
            K2.l_2 lookupFunc,
            K2.l_2 headerFormatter,
            K2.l_2 progressFunc2,
            K2.l_2 favoritePredicate2
    ) {
        super();
        this.lookupFunc = (L2.g_2) lookupFunc;
        this.favoritePredicate = headerFormatter;
        this.headerFormatter = (L2.g_2) progressFunc2;
        this.progressFunc = favoritePredicate2;
        // The list starts out empty until a caller replaces items.
        this.items = CollectionsKt.emptyList();
    }

    /** The same adapter with the screen's own function for the programme on air. */
    public ChannelAdapter(kotlin.jvm.functions.Function1 lookupFunc, K2.l_2 headerFormatter, K2.l_2 progressFunc2, K2.l_2 favoritePredicate2) {
        this((K2.l_2) lookupFunc::invoke, headerFormatter, progressFunc2, favoritePredicate2);
    }

    @Override
    public final l1.T_2 f(
            ViewGroup viewGroup,
            int viewType
    ) {
        // Every child view below must be present. The ids are checked in order and id always holds
        // the one being looked up, so the exception names the first missing view.
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(2131558457, viewGroup, false);
        int id = 2131361882;
        ImageView catchupBadge = ViewBindings.findChildViewById(root, 2131361882);
        if (catchupBadge != null) {
            id = 2131362001;
            ImageView logo = ViewBindings.findChildViewById(root, 2131362001);
            if (logo != null) {
                id = 2131362010;
                TextView name = ViewBindings.findChildViewById(root, 2131362010);
                if (name != null) {
                    id = 2131362024;
                    TextView number = ViewBindings.findChildViewById(root, 2131362024);
                    if (number != null) {
                        id = 2131362040;
                        TextView programme = ViewBindings.findChildViewById(root, 2131362040);
                        if (programme != null) {
                            id = 2131362041;
                            ProgressBar progressBar = ViewBindings.findChildViewById(root, 2131362041);
                            if (progressBar != null) {
                                id = 2131362099;
                                ImageView favorite = ViewBindings.findChildViewById(root, 2131362099);
                                if (favorite != null) {
                                    ChannelItemBinding bindingB = new ChannelItemBinding((LinearLayout) root, catchupBadge, logo, name, number, programme, progressBar, favorite);
                                    l1.T_2 channelViewHolderB = new ChannelViewHolderB(bindingB);
                                    // Click and long-click listeners are attached once, when the
                                    // holder is created, not on every bind.
                                    ClickListener clickAction = new ClickListener(channelViewHolderB, 1, this);
                                    View itemView = channelViewHolderB.a;
                                    itemView.setOnClickListener(clickAction);
                                    itemView.setOnLongClickListener(new LongClickListener(channelViewHolderB, 1, this));
                                    return channelViewHolderB;
                                }
                            }
                        }
                    }
                }
            }
        }
        String errorMessage = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(errorMessage);
    }

    public final void bindItem(
            ChannelViewHolderB channelViewHolderB,
            Channel channel
    ) {
        ChannelItemBinding bindingB = (ChannelItemBinding) channelViewHolderB.binding;
        // A row is activated only when its channel key equals selectedKey.
        channelViewHolderB.a.setActivated(Intrinsics.areEqual(ChannelUtils.channelKey(channel), this.selectedKey));
        ImageView favoriteView = bindingB.favorite;
        ProgressBar programmeProgress = bindingB.progress;
        TextView programmeText = bindingB.programme;
        // Visibility 0 is VISIBLE and 8 is GONE, so a hidden favorite mark takes no space.
        int z2 = ((Boolean) this.favoritePredicate.a(channel)).booleanValue() ? 0 : 8;
        favoriteView.setVisibility(z2);
        Programme programmeFind = (Programme) ((K2.l_2) this.lookupFunc).a(channel);
        // Without a programme, both the title and the progress bar are hidden. Otherwise progress
        // is computed against the current wall-clock time, so it advances only when the row is
        // bound again.
        if (programmeFind == null) {
            programmeText.setVisibility(8);
            programmeProgress.setVisibility(8);
        } else {
            programmeText.setVisibility(0);
            programmeProgress.setVisibility(0);
            programmeText.setText(programmeFind.title);
            programmeProgress.setProgress(ChannelUtils.programmeProgress(programmeFind, System.currentTimeMillis()));
        }
    }

    public final int indexOfKey(
            String key
    ) {
        // A null key never matches a row, so a cleared selection yields -1.
        if (key == null) {
            return -1;
        }
        int i = 0;
        int length = this.items.size();
        // The scan is linear and returns the first match, so with duplicate keys the later rows
        // are never found.
        while (i < length) {
            if (Intrinsics.areEqual(ChannelUtils.channelKey((Channel) this.items.get(i)), key)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final void bindProgramme(
            ChannelViewHolderB channelViewHolderB,
            int position
    ) {
        Channel channel = (Channel) this.items.get(position);
        ChannelItemBinding bindingB = (ChannelItemBinding) channelViewHolderB.binding;
        TextView displayNumberView = bindingB.number;
        ImageView logoView = bindingB.logo;
        String str = String.valueOf(channel.number);
        displayNumberView.setText(str);
        bindingB.name.setText(channel.name);
        ImageView catchupBadgeView = bindingB.catchupBadge;
        int catchupDays = channel.catchupDays;
        int badgeVisibility = 8;
        // Only a positive catchupDays shows the badge; zero or a negative value hides it.
        if (catchupDays > 0) {
            badgeVisibility = 0;
        }
        catchupBadgeView.setVisibility(badgeVisibility);
        // The logo is loaded as a square of this dimension and cached on disk in its transformed
        // form. dontAnimate skips the fade when recycled rows are bound again.
        int dimensionPixelSize = logoView.getResources().getDimensionPixelSize(2131165359);
        String logoUrl = channel.logoUrl;
        Glide.with(logoView)
                .load(logoUrl)
                .override(dimensionPixelSize, dimensionPixelSize)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerInside()
                .dontAnimate()
                .into(logoView);
        bindItem(channelViewHolderB, channel);
    }

    public final void refreshAll() {
        // Nothing is sent for an empty list; otherwise every row gets the payload, so for 40 items
        // the range is start 0, count 40.
        if (!this.items.isEmpty()) {
            this.a.b(0, this.items.size(), SELECTION_PAYLOAD);
        }
    }

    public final void setSelectedItem(
            Channel channel
    ) {
        String selected;
        if (channel != null) {
            selected = ChannelUtils.channelKey(channel);
        } else {
            selected = null;
        }
        // If the key has not changed, the method ends here with no updates.
        if (!Intrinsics.areEqual(selected, this.selectedKey)) {
            // The old row must be looked up before selectedKey is overwritten, because afterwards
            // it can no longer be found.
            int i = indexOfKey(this.selectedKey);
            this.selectedKey = selected;
            int selectedIndex = indexOfKey(selected);
            l1.y_2 observable = this.a;
            // Either index is -1 when that channel is not in items, and that row is skipped.
            // Moving the selection from row 3 to row 7 sends (3, 1) and then (7, 1), so only those
            // two rows go through bindItem.
            if (i >= 0) {
                observable.b(i, 1, SELECTION_PAYLOAD);
            }
            if (selectedIndex >= 0) {
                observable.b(selectedIndex, 1, SELECTION_PAYLOAD);
            }
        }
    }
}
