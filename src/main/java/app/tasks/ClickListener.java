/*
 * One click listener serves several screens: kind decides how target and extra are cast and which
 * handler receives the click. Kinds 0, 2 and 3 resolve the clicked row from the holder's current
 * position and hand that row's data to the adapter's handler. Kind 1 passes the position itself.
 * Any other kind starts the update flow on the settings screen.
 */
package app.tasks;

import android.view.View;

import kotlin.collections.CollectionsKt;
import com.elrizo.phone.SettingsActivity;
import functions.Call1;
import guide.GuideRow;
import model.ChannelEntry;
import support.ItemHolder;
import update.UpdateInfo;

import java.util.List;

public final class ClickListener implements View.OnClickListener {
    /**
     * The kinds are 0 for category, 1 for channel header, 2 for guide, 3 for settings row, and
     * anything else for settings update. The kind must match the types of target and extra.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CategoryAdapter adapter = (CategoryAdapter) this.target;
                ItemHolder holder = (ChannelViewHolder) this.extra;
                // getOrNull returns null for any index outside items, including -1, so such clicks
                // call no handler.
                ChannelEntry entry = (ChannelEntry) CollectionsKt.getOrNull((List) adapter.items, holder.position());
                if (entry != null) {
                    adapter.clickHandler.handle(entry);
                }
                break;
            }
            case 1: {
                ItemHolder holder = (ChannelViewHolderB) this.target;
                ChannelAdapter channelAdapter = (ChannelAdapter) this.extra;
                int position = holder.position();
                // -1 means the holder has no position, so no index is passed on.
                if (position != -1) {
                    ((Call1) channelAdapter.headerFormatter).call(position);
                }
                break;
            }
            case 2: {
                GuideAdapter guideAdapter = (GuideAdapter) this.target;
                l1.T_2 holder = (GuideHolder) this.extra;
                Object item = CollectionsKt.getOrNull((List) guideAdapter.items, holder.position());
                // Items that are not GuideRow instances are ignored.
                GuideRow row = item instanceof GuideRow ? (GuideRow) item : null;
                if (row != null) {
                    guideAdapter.clicks.handle(row.value);
                }
                break;
            }
            case 3: {
                SettingsAdapter settingsAdapter = (SettingsAdapter) this.target;
                l1.T_2 holder = (SettingsHolder) this.extra;
                List rows = settingsAdapter.rows;
                ListRow listRow = (ListRow) CollectionsKt.getOrNull(rows, holder.position());
                if (listRow != null) {
                    settingsAdapter.rowClickHandler.handle(listRow);
                }
                break;
            }
            default: {
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                UpdateInfo updateInfo = (UpdateInfo) this.extra;
                int noValue = SettingsActivity.NO_VALUE;
                settingsActivity.startUpdateFlow(updateInfo);
                break;
            }
        }
    }
}
