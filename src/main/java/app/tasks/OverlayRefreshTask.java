/*
 * Scroll callback that asks the main activity to load logos for the rows now visible. Kind 0
 * targets the channel list with channelAdapter; any other kind targets the overlay list with
 * overlayAdapter.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import bindings.MainBinding;
import com.elrizo.phone.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import support.ScrollCallback;

public final class OverlayRefreshTask extends ScrollCallback {
    /**
     * Picks which list and adapter pair is refreshed. The list and adapter always come from the
     * same branch.
     */
    public final int kind;
    public final MainActivity activity;

    public OverlayRefreshTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onListScroll(RecyclerView recyclerView) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                MainBinding binding = mainActivity.binding;
                // A scroll before the binding exists throws. The throw null after it only marks
                // the path as ended.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                mainActivity.loadVisibleLogos(binding.channelList, mainActivity.channelAdapter);
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                MainBinding binding2 = mainActivity2.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                mainActivity2.loadVisibleLogos(binding2.overlayList, mainActivity2.overlayAdapter);
                break;
        }
    }
}
