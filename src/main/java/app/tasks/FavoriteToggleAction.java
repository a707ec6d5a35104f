/*
 * Runs one of two MainActivity toggles by kind. Kind 0 switches A-Z sorting for a group and stores
 * the result, and any other kind flips a channel's favorite state. In both cases enable holds the
 * current state, and the action applies its opposite.
 */
package app.tasks;

import android.content.SharedPreferences;

import com.elrizo.phone.MainActivity;

import java.util.HashSet;

import groups.Group;
import keys.KeyBuilder;
import model.Channel;
import app.model.GroupRecord;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/** Deferred MainActivity actions: toggling A-Z sorting of a group and toggling a favorite. */
public final class FavoriteToggleAction implements K2.a_2 {
    public final int kind;
    public final MainActivity activity;

    public final Object payload;
    /**
     * The current state of the setting being toggled, not the state to apply.
     */
    public final boolean enable;

    public FavoriteToggleAction(MainActivity activity, Object obj, boolean z, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = obj;
        this.enable = z;
    }

    @Override
    public final Object b() {
        int id = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean val = this.enable;
        Object ref = this.payload;
        MainActivity activity = this.activity;
        switch (id) {
            case 0:
                Group group = (Group) ref;
                GroupRecord group2 = activity.currentChannel;
                // Without a current GroupRecord, nothing changes.
                if (group2 != null) {
                    if (!val) {
                        activity.sortedGroups.add(group.key);
                    } else {
                        activity.sortedGroups.remove(group.key);
                    }
                    SharedPreferences editor = activity.prefs();
                    // The set is copied into a new HashSet and stored under a key built from the
                    // prefix and the record id, so sorting is kept per record.
                    String key = KeyBuilder.key("sorted_az:", group2.id);
                    SharedPreferences.Editor editB = editor.edit();
                    editB.putStringSet(key, new HashSet<>(activity.sortedGroups)).apply();
                    // The open group is launched again so its list shows the new order at once.
                    if (Intrinsics.areEqual(group, activity.pendingCategory)) {
                        MainActivity.launchCategory(activity, group, null, null, 30);
                    }
                }
                return unit;

            default:
                Channel item = (Channel) ref;
                int unused = MainActivity.STATE_KEY;
                activity.setFavorite(item, !val);
                return unit;
        }
    }
}
