/*
 * Handles a choice from a display-mode list. The checkbox decides where the chosen DisplayMode is
 * saved in DisplayModeStore's preferences. When checked, it is saved as the global default under
 * "display_mode"; when unchecked, it is saved as an override for one channel under
 * "display_mode:<groupId>:<channelKey>". Either way the mode is then applied with setResizeMode
 * and the dialog is dismissed.
 */
package app.tasks;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import model.Channel;
import app.model.GroupRecord;
import app.modes.DisplayModeParser;
import app.playback.DisplayMode;
import app.playback.DisplayModeStore;
import app.util.ModelUtils;

import com.elrizo.phone.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.List;

public final class ModeSelectListener implements DialogInterface.OnClickListener {
    public final List<?> entries;
    public final CheckBox checkBox;
    public final MainActivity activity;
    public final GroupRecord group;
    public final Channel channel;

    public ModeSelectListener(List<?> entries, CheckBox checkBox, MainActivity mainActivity, GroupRecord group, Channel channel) {
        this.entries = entries;
        this.checkBox = checkBox;
        this.activity = mainActivity;
        this.group = group;
        this.channel = channel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int state = MainActivity.UNSET;
        // The clicked index must line up with the order of entries shown in the dialog.
        DisplayMode mode = (DisplayMode) this.entries.get(i);
        boolean isChecked = this.checkBox.isChecked();
        MainActivity mainActivity = this.activity;
        // When checked, the new mode becomes the default for every channel, and all per-channel
        // overrides are deleted so none of them hides it.
        if (isChecked) {
            DisplayModeStore store = (DisplayModeStore) mainActivity.auxiliary.a();
            store.getClass();
            Intrinsics.checkNotNullParameter(mode, "mode");
            SharedPreferences sharedPreferences = store.prefs;
            Set<String> keySet = sharedPreferences.getAll().keySet();
            ArrayList arrayList = new ArrayList();
            // Matching keys are collected first and removed through the editor, because the map
            // returned by getAll() must not be modified.
            for (Object next : (Iterable) keySet) {
                String key = (String) next;
                Intrinsics.checkNotNull(key);
                // The prefix match is case-sensitive, and the global "display_mode" key has no
                // colon, so it is not collected; it is overwritten just below.
                if (StringsKt.startsWith(key, "display_mode:", false)) {
                    arrayList.add(next);
                }
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                edit.remove((String) it.next());
            }
            edit.putString("display_mode", mode.key);
            // apply() writes to disk asynchronously, and the in-memory preferences are updated at
            // once.
            edit.apply();
        } else {
            DisplayModeStore channelStore = (DisplayModeStore) mainActivity.auxiliary.a();
            long groupId = this.group.id;
            String channelKey = ModelUtils.channelKey(this.channel);
            channelStore.getClass();
            SharedPreferences channelPreferences = channelStore.prefs;
            Intrinsics.checkNotNullParameter(channelKey, "channelKey");
            Intrinsics.checkNotNullParameter(mode, "mode");
            // For group 7 and channel key "abc" the key is "display_mode:7:abc".
            String prefKey = "display_mode:" + groupId + ":" + channelKey;
            SharedPreferences.Editor channelEdit = channelPreferences.edit();
            // The default is read from the global key, and a missing or unparsable value falls
            // back to NORMAL.
            String string = channelPreferences.getString("display_mode", null);
            DisplayMode.Companion.getClass();
            DisplayMode savedMode = DisplayModeParser.fromKey(string);
            if (savedMode == null) {
                savedMode = DisplayMode.NORMAL;
            }
            // Choosing the same mode as the default removes the override instead of storing it, so
            // that channel follows later changes to the default; with default NORMAL, picking
            // NORMAL deletes the key.
            if (mode == savedMode) {
                channelEdit.remove(prefKey);
            } else {
                channelEdit.putString(prefKey, mode.key);
            }
            channelEdit.apply();
        }
        // Runs after either branch, so the chosen mode takes effect at once whether it was saved
        // globally or for the channel.
        mainActivity.setResizeMode(mode);
        dialogInterface.dismiss();
    }
}
