/*
 * Runs one of four MainActivity UI steps, chosen by kind, when posted: hiding the loading view,
 * loading logos for the overlay list, resetting the controls, or loading logos for the channel
 * list. Kinds 0, 1 and 3 read the activity's binding and throw if it has not been set yet.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrizo.phone.MainActivity;

import databinding.MainBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnables posted by MainActivity: hiding the loading indicator, resetting the
 * controls, and loading the visible logos of the overlay and channel lists.
 */
public final class ActivityPostAction implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityPostAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int id = this.kind;
        MainActivity activity = this.activity;
        switch (id) {
            case 0:
                MainBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // GONE also frees the indicator's layout space, unlike INVISIBLE.
                binding.loading.setVisibility(View.GONE);
                return;

            case 1:
                MainBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                RecyclerView overlayList = binding2.overlayList;
                Intrinsics.checkNotNullExpressionValue(overlayList, "overlayList");
                // Each list is paired with its own adapter, so logos are loaded for the items that
                // list is showing.
                activity.loadVisibleLogos(overlayList, activity.overlayAdapter);
                return;

            case 2:
                int unused = MainActivity.STATE_KEY;
                activity.resetControls();
                return;

            default:
                MainBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                RecyclerView channelList = binding3.channelList;
                Intrinsics.checkNotNullExpressionValue(channelList, "channelList");
                // Any kind above 2 is handled here.
                activity.loadVisibleLogos(channelList, activity.channelAdapter);
                return;
        }
    }
}
