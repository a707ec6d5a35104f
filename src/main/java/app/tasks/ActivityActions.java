/*
 * Runs one of several screen actions through a single callable reference. The constructor stores a
 * case index, and call() casts the bound receiver to the type that case expects and acts on it.
 * Index 0 reads the application's store, 1 through 4 drive dialogs and playback on the main
 * activity, and 5 and above refresh or retry a screen model. Case 3 builds a second instance with
 * index 4 and hands it to a RetryLoader, so the case 4 body is the callback that loader holds. The
 * receiver's type must match the index, or the cast in call() throws ClassCastException.
 */
package app.tasks;

import android.widget.CheckBox;
import android.widget.FrameLayout;

import app.data.Channel;
import app.data.GroupRecord;
import app.playback.PlaybackController;
import app.playback.PlaybackMode;
import app.playback.RetryLoader;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.elrizo.phone.MainActivity;
import com.elrizo.tv.ElriZoApp;
import dialog.DialogBuilder;
import dialog.DialogParams;
import functions.Call0;
import runtime.BoundReference;
import kotlin.jvm.internal.Intrinsics;
import screens.ScreenModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Iterator;

public final class ActivityActions extends BoundReference implements Call0 {
    /**
     * Selects the branch in call(). It is set once in the constructor and must be paired with a
     * receiver of the matching type.
     */
    public final int caseIndex;

    /**
     * Forwards the arity, receiver and descriptive metadata to BoundReference and adds the case
     * index.
     */
    public ActivityActions(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int caseIndex) {
        super(arity, receiver, owner, name, signature, flags, mode);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object call() {
        int caseIndex = this.caseIndex;
        Object obj = this.receiver;
        Unit done = Unit.INSTANCE;
        // Cases 1 to 4 return Unit.INSTANCE. Cases 0 and 5 and the default return the receiver call's
        // result. Any index above 5 falls to the default and runs ScreenModel.retry.
        switch (caseIndex) {
            case 0:
                return ((ElriZoApp) obj).getStore();
            case 1: {
                int flag = MainActivity.FLAG;
                ((MainActivity) obj).showTrialEnded2();
                return done;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) obj;
                // No dialog is shown unless a group record is current and the playback controller
                // also reports a channel. If either is null, the case does nothing and returns
                // Unit.
                GroupRecord groupRecord = mainActivity.currentChannel;
                if (groupRecord != null) {
                    PlaybackController playback = mainActivity.playback;
                    if (playback == null) {
                        // A missing playback controller throws instead of skipping the dialog. The
                        // following throw null only tells the compiler that this path ends.
                        Intrinsics.throwUninitializedPropertyAccessException("playback");
                        throw null;
                    }
                    Channel channel = playback.getChannel();
                    if (channel != null) {
                        CheckBox checkBox = new CheckBox(mainActivity);
                        checkBox.setText(2131820614);
                        // Converts 20 density-independent pixels to device pixels, truncating: at
                        // density 2.0 the padding is 40 px, and at 1.5 it is 30 px.
                        int padding = (int) (20 * mainActivity.getResources().getDisplayMetrics().density);
                        FrameLayout frameLayout = new FrameLayout(mainActivity);
                        frameLayout.setPadding(padding, 0, padding, 0);
                        frameLayout.addView(checkBox);
                        DialogBuilder builder = new DialogBuilder(mainActivity);
                        builder.title(2131820618);
                        List<?> modes = PlaybackMode.MODES;
                        // The capacity is the size of the modes list, because it is a collection.
                        // The 10 would only apply to an iterable that is not a collection.
                        ArrayList<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(modes, 10));
                        Iterator iterator = modes.iterator();
                        while (iterator.hasNext()) {
                            labels.add(mainActivity.getString(((PlaybackMode) iterator.next()).labelRes));
                        }
                        CharSequence[] items = labels.toArray(new String[0]);
                        // Pre-selects the current resize mode. If resizeMode is not in MODES,
                        // indexOf gives -1 and no item starts checked.
                        int checkedItem = modes.indexOf(mainActivity.resizeMode);
                        // The listener receives the same modes list that built the labels, so a
                        // tapped index lines up with MODES. It also gets the checkbox and the two
                        // channel records.
                        ModeSelectListener listener = new ModeSelectListener(modes, checkBox, mainActivity, (app.model.GroupRecord) groupRecord, (model.Channel) channel);
                        DialogParams params = builder.params;
                        params.items = items;
                        params.itemListener = listener;
                        params.checkedItem = checkedItem;
                        params.singleChoice = true;
                        builder.setView(frameLayout).show();
                    }
                }
                return done;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) obj;
                RetryLoader retryLoader = mainActivity.reminder;
                // The loader is created once and cached in mainActivity.reminder, so later calls
                // reuse it along with its current attempt value.
                if (retryLoader == null) {
                    MediaCodecAdapterFactoryProvider mediaCodecAdapterFactoryProvider = new MediaCodecAdapterFactoryProvider(mainActivity);
                    ElapsedRealtimeClock elapsedRealtimeClock = ElapsedRealtimeClock.INSTANCE;
                    // Index 4 makes this reference run the case 4 body below on the activity. It
                    // is passed to the loader as its callback.
                    ActivityActions activityActions = new ActivityActions(0, mainActivity, MainActivity.class, "onSleepTimerEnded", "onSleepTimerEnded()V", 0, 0, 4);
                    retryLoader = new RetryLoader(mediaCodecAdapterFactoryProvider, activityActions);
                    mainActivity.reminder = retryLoader;
                }
                DialogBuilder builder = new DialogBuilder(mainActivity);
                builder.title(2131820857);
                int[] delays = RetryLoader.RETRY_DELAYS_SEC;
                // Labels come from the first eight delays only. RETRY_DELAYS_SEC must hold at
                // least eight entries, or the loop throws ArrayIndexOutOfBoundsException.
                String[] labels = new String[8];
                for (int i = 0; i < 8; i++) {
                    labels[i] = mainActivity.formatDuration(delays[i]);
                }
                // Index of the current value among the offered choices, or -1 when it is not one of them
                int current = retryLoader.attempt;
                int checkedItem = -1;
                for (int i = 0; i < 8; i++) {
                    // Example: if attempt is 300 and delays[3] is 300, item 3 is pre-checked. If a
                    // value repeats, the first match wins.
                    if (current == delays[i]) {
                        checkedItem = i;
                        break;
                    }
                }
                // The listener gets the same loader and delay array the labels were built from, so
                // list indices and delays stay aligned.
                DialogChoiceListener listener = new DialogChoiceListener(retryLoader, delays, mainActivity);
                DialogParams params = builder.params;
                params.items = labels;
                params.itemListener = listener;
                params.checkedItem = checkedItem;
                params.singleChoice = true;
                builder.show();
                return done;
            }
            case 4: {
                int flag = MainActivity.FLAG;
                MainActivity mainActivity = (MainActivity) obj;
                // Controls and overlay are reset even when no channel is playing. Only the
                // playback teardown below depends on a channel.
                mainActivity.resetControls();
                mainActivity.clearOverlay();
                PlaybackController playback = mainActivity.playback;
                if (playback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playback");
                    throw null;
                }
                if (playback.getChannel() != null) {
                    // Pending work is cancelled before the player is released. After that, the
                    // time-shift flag, the pending request and the pending seek position are
                    // cleared.
                    playback.cancelPending();
                    playback.releasePlayer();
                    playback.pendingReset = true;
                    playback.isTimeShifted = false;
                    playback.pendingRequest = null;
                    playback.pendingSeekMs = null;
                    playback.messageView.setText(2131820856);
                    playback.controls.setVisibility(0);
                    playback.resetAction.call();
                }
                return done;
            }
            case 5:
                return ((ScreenModel) obj).refresh();
            default:
                return ((ScreenModel) obj).retry();
        }
    }
}
