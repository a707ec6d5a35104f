/*
 * Answers single-argument callbacks from MainActivity by kind. Kind 0 handles a back press and
 * returns Unit, and every other kind takes a Channel and returns whether its key is in the
 * favorites set.
 */
package app.tasks;

import com.elrizo.phone.MainActivity;

import databinding.MainBinding;
import model.Channel;
import util.ChannelUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.activity.OnBackPressedCallback;

/** Single-argument MainActivity callbacks: back handling and favorite checks. */
public final class ActivityCallback implements K2.l_2 {
    public final int kind;
    public final MainActivity activity;

    public ActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a(Object argument) {
        boolean valueOf;
        int id = this.kind;
        MainActivity activity = this.activity;
        switch (id) {
            case 0:
                OnBackPressedCallback addCallback = (OnBackPressedCallback) argument;
                int unused = MainActivity.STATE_KEY;
                Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
                MainBinding binding = activity.binding;
                // Using the callback before the binding is set throws.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // Back is handled in a fixed order: a visible overlay (visibility 0 is VISIBLE) is
                // closed first, then fullscreen is left, then the guide tab returns to the channel
                // list. Only when none of these applies does the activity finish.
                if (binding.overlay.getVisibility() == 0) {
                    activity.clearOverlay();
                } else if (activity.fullscreen) {
                    activity.exitFullscreen();
                } else if (activity.tab == TabKind.GUIDE) {
                    activity.setTab(TabKind.CHANNELS);
                } else {
                    activity.finish();
                }
                return Unit.INSTANCE;

            case 1:
                Channel channel = (Channel) argument;
                int unused2 = MainActivity.STATE_KEY;
                Intrinsics.checkNotNullParameter(channel, "it");
                // Membership is tested by ChannelUtils key, so two Channel objects with the same
                // key count as the same favorite.
                valueOf = activity.favorites.contains(ChannelUtils.channelKey(channel));
                break;

            default:
                Channel item = (Channel) argument;
                int unused3 = MainActivity.STATE_KEY;
                Intrinsics.checkNotNullParameter(item, "it");
                valueOf = activity.favorites.contains(ChannelUtils.channelKey(item));
                break;
        }
        return valueOf;
    }
}
