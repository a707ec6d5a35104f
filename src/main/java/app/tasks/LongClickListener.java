/*
 * Long-click counterpart of ClickListener. Kind 0 passes the category entry at the holder's
 * position to longClickHandler. Any other kind passes the channel holder's position to
 * progressFunc.
 */
package app.tasks;

import android.view.View;

import kotlin.collections.CollectionsKt;
import model.ChannelEntry;
import support.ItemHolder;

import java.util.List;

public final class LongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public LongClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                CategoryAdapter adapter = (CategoryAdapter) this.target;
                ItemHolder holder = (ChannelViewHolder) this.extra;
                // getOrNull yields null for any index outside items, so such long clicks reach no
                // handler.
                ChannelEntry entry = (ChannelEntry) CollectionsKt.getOrNull((List) adapter.items, holder.position());
                if (entry != null) {
                    adapter.longClickHandler.handle(entry);
                }
                break;
            }
            default: {
                ItemHolder holder = (ChannelViewHolderB) this.target;
                ChannelAdapter channelAdapter = (ChannelAdapter) this.extra;
                int position = holder.position();
                if (position != -1) {
                    channelAdapter.progressFunc.call(position);
                }
                break;
            }
        }
        // Returning true consumes the long click, so the view does not also report a click, even
        // when no handler ran.
        return true;
    }
}
