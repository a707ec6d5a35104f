/*
 * Collects flow values for the main screen, with kind choosing the handler. Kind 0 passes a
 * channel list to MainActivity.applyChannelList. Any other kind treats the value as a number and,
 * when the app reports no access, stops playback and shows the trial-ended screen. The activity's
 * playback controller must be set before a non-zero kind gets a value, or an
 * uninitialized-property exception is thrown.
 */
package app.tasks;

import app.playback.PlaybackController;

import com.elrizo.phone.MainActivity;

import java.util.List;

import coroutine.Resumable;
import flow.Collector;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import suspension.SuspendState;

// Flow collector for MainActivity; kind selects which value is handled.
public final class MainActivityAction implements Collector {

    public final int kind;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value, Resumable continuation) {
        switch (kind) {
            case 0: {
                Object result = MainActivity.applyChannelList(activity, (List) value, continuation);
                // Passes the suspension marker through so this collector suspends along with
                // applyChannelList, and any other result completes with Unit.
                return result == SuspendState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                int ignored = ((Number) value).intValue();
                MainActivity activity = this.activity;
                int i = MainActivity.UNSET;
                boolean trialNotability = activity.app().hasAccess();
                // Only a false hasAccess tears playback down, and with access the value is
                // consumed and nothing changes.
                if (!trialNotability) {
                    PlaybackController playback = this.activity.playback;
                    if (playback == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playback");
                        throw null;
                    }
                    playback.stopTimers();
                    playback.pendingSeekMs = null;
                    playback.releasePlayer();
                    activity.showTrialEnded2();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
