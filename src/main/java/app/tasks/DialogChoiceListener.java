/*
 * Handles a dialog choice by kind for three activities. Kind 0 starts time-shifted playback of a
 * programme, and kind 1 reschedules a RetryLoader from a table of delays. Kind 2 deletes a record
 * from PlaylistActivity, and kind 3 clears hidden groups from SettingsActivity. The owner and
 * payload must have the types the kind expects, or the casts in onClick fail.
 */
package app.tasks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrizo.phone.MainActivity;
import com.elrizo.phone.PlaylistActivity;
import com.elrizo.phone.SettingsActivity;

import app.model.GroupRecord;
import model.Programme;
import app.playback.PlaybackController;
import app.playback.RetryLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

/** Dialog choice listeners for MainActivity, PlaylistActivity and SettingsActivity. */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final i.k_2 owner;

    public final Object payload;

    public DialogChoiceListener(i.k_2 activity, Object obj, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.payload = obj;
    }

    /**
     * Builds the kind 1 listener for a RetryLoader, keeping the loader and the activity.
     */
    public DialogChoiceListener(RetryLoader retryLoader, int[] actionLabelResIds, MainActivity activity) {
        this.kind = 1;
        this.payload = retryLoader;
        this.owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RetryLoader retryLoader;
        int id = this.kind;
        Object ref = this.payload;
        i.k_2 activity = this.owner;
        switch (id) {
            case 0:
                MainActivity activity2 = (MainActivity) activity;
                Programme it = (Programme) ref;
                PlaybackController startTimeShift = activity2.playback;
                if (startTimeShift == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playback");
                    throw null;
                }
                // Playback starts at the programme's own start time.
                startTimeShift.startTimeShift(it.startMs);
                return;

            case 1:
                retryLoader = (RetryLoader) ref;
                MainActivity mainActivity = (MainActivity) activity;
                int unused2 = MainActivity.STATE_KEY;
                // which is the index of the chosen row in RETRY_DELAYS_SEC, so the dialog's rows
                // must line up with that array.
                int intValue = RetryLoader.RETRY_DELAYS_SEC[which];
                MediaCodecAdapterFactoryProvider dataSource = retryLoader.dataSource;
                Runnable runnableB = retryLoader.retryTask;
                MainActivity holderActivity = dataSource.activity;
                // Any retry already queued is removed first, so this path leaves at most one
                // retryTask pending.
                holderActivity.mainHandler.removeCallbacks(runnableB);
                // A zero or negative entry turns retries off: attempt and lastLoadTimeMs are
                // cleared and nothing is posted.
                if (intValue <= 0) {
                    retryLoader.attempt = 0;
                    retryLoader.lastLoadTimeMs = 0L;
                } else {
                    retryLoader.attempt = intValue;
                    // The entry is multiplied by 60000 ms. An entry of 5 gives a 300000 ms delay,
                    // sets attempt to 5, and sets lastLoadTimeMs to 300000 ms past the clock's
                    // current value.
                    long jMillis = intValue * 60000L;
                    retryLoader.lastLoadTimeMs = ((Number) ElapsedRealtimeClock.instance.b()).longValue() + jMillis;
                    holderActivity.mainHandler.postDelayed(runnableB, jMillis);
                }
                int attempt = retryLoader.attempt;
                // The toast reads the stored attempt. It shows the formatted delay when one was
                // set and a separate message when retries are off.
                String status = attempt > 0 ? mainActivity.getString(2131820855, mainActivity.formatDuration(attempt)) : mainActivity.getString(2131820853);
                Intrinsics.checkNotNull(status);
                Toast.makeText(mainActivity, status, Toast.LENGTH_SHORT).show();
                // Only kind 1 dismisses the dialog itself.
                dialog.dismiss();
                return;

            case 2:
                PlaylistActivity activity3 = (PlaylistActivity) activity;
                GroupRecord pl = (GroupRecord) ref;
                int unused3 = PlaylistActivity.DEFAULT_ZERO;
                // The work runs on the activity's lifecycle scope and is cancelled if that
                // lifecycle ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishAfterDelete(activity3, pl, null));
                return;

            default: // case 3:
                SettingsActivity activity4 = (SettingsActivity) activity;
                GroupRecord it2 = (GroupRecord) ref;
                int unused4 = SettingsActivity.NO_VALUE;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearHiddenGroups(activity4, it2, null));
                return;
        }
    }
}
