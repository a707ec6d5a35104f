/*
 * Runs one of three MainActivity actions, chosen by kind, when b() is called. Kind 0 hides a
 * channel group, kind 1 hides a single channel, and any other kind starts time-shifted playback.
 * The first two need the activity's current GroupRecord and do nothing without it. Hiding a group
 * also stores the hidden set and rebuilds the category list, while hiding a channel records it and
 * saves in a coroutine. The payload's type must match the kind, or the cast in b() fails.
 */
package app.tasks;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.elrizo.phone.MainActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import groups.AllGroup;
import groups.Group;
import groups.NamedGroup;
import keys.KeyBuilder;
import model.Channel;
import app.model.GroupRecord;
import app.playback.PlaybackController;
import util.ChannelUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Deferred MainActivity actions: hiding a group, hiding a channel and
 * starting time-shifted playback.
 */
public final class ActivityAction implements K2.a_2 {
    public final int kind;
    public final MainActivity activity;

    /**
     * Holds a NamedGroup for kind 0, a Channel for kind 1, and a Long start time in milliseconds
     * for any other kind.
     */
    public final Object payload;

    public ActivityAction(MainActivity activity, Object obj, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = obj;
    }

    /**
     * Builds the time-shift action directly; a null alias makes b() do nothing.
     */
    public ActivityAction(Long alias, MainActivity activity) {
        this.kind = 2;
        this.payload = alias;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        int id = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        Object ref = this.payload;
        switch (id) {
            case 0:
                Group groupName = (Group) ref;
                int unused = MainActivity.STATE_KEY;
                // Kind 0 needs a NamedGroup, since its name is what goes into hiddenGroups.
                NamedGroup group = (NamedGroup) groupName;
                CategoryAdapter adapter = activity.categoryAdapter;
                GroupRecord group2 = activity.currentChannel;
                if (group2 != null) {
                    activity.hiddenGroups.add(group.name);
                    SharedPreferences sharedPreferences = activity.prefs();
                    String key2 = KeyBuilder.key("hidden_groups:", group2.id);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // A copy of the set is stored under a key built from the prefix and the record
                    // id, so each GroupRecord keeps its own hidden groups.
                    editor.putStringSet(key2, new HashSet<>(activity.hiddenGroups)).apply();
                    // The rebuilt list goes to both the activity and the adapter, so the two hold
                    // the same categories before the adapter is refreshed.
                    List categoriesList = activity.buildCategories();
                    activity.categories = categoriesList;
                    adapter.items = categoriesList;
                    adapter.a.a();
                    Toast.makeText(activity, 2131820601, Toast.LENGTH_LONG).show();
                    if (group.equals(activity.pendingCategory)) {
                        // The open group was hidden: switch to the first named group, else to "all".
                        Iterator iterator = ((Iterable) activity.categories).iterator();
                        Object obj3;
                        while (true) {
                            if (!iterator.hasNext()) {
                                obj3 = null;
                                break;
                            }
                            Object next = iterator.next();
                            if (next instanceof NamedGroup) {
                                obj3 = next;
                                break;
                            }
                        }
                        Group group3 = (Group) obj3;
                        // If no NamedGroup remains, AllGroup.ALL is opened instead, so the screen
                        // never stays on the group just hidden.
                        MainActivity.launchCategory(activity, group3 == null ? AllGroup.ALL : group3, null, null, 30);
                        return unit;
                    }
                    // The open group is still listed, and it is selected again because the
                    // adapter's item list was just replaced.
                    adapter.selectItem(activity.pendingCategory);
                }
                return unit;

            case 1:
                Channel channel = (Channel) ref;
                GroupRecord id2 = activity.currentChannel;
                if (id2 != null) {
                    // Channels are tracked by their ChannelUtils key, the same key that favorites
                    // are checked by.
                    activity.hiddenChannels.add(ChannelUtils.channelKey(channel));
                    Toast.makeText(activity, 2131820605, Toast.LENGTH_LONG).show();
                    // Saving runs on the activity's lifecycle scope, so it is cancelled if that
                    // lifecycle ends.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePlaylistItemsContinuation(activity, id2, channel, null));
                }
                return unit;

            default:
                Long startMs = (Long) ref;
                if (startMs != null) {
                    PlaybackController startTimeShift = activity.playback;
                    // Reaching this before playback is assigned throws an uninitialized-property
                    // exception.
                    if (startTimeShift == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playback");
                        throw null;
                    }
                    startTimeShift.startTimeShift(startMs);
                }
                return unit;
        }
    }
}
