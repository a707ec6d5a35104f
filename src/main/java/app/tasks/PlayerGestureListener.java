/*
 * Turns touches on the player into actions. A single tap closes the overlay panel or shows the
 * controls. In fullscreen, a mostly vertical fling switches the channel through the playback
 * controller.
 */
package app.tasks;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.playback.PlaybackController;

import bindings.MainBinding;
import com.elrizo.phone.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MainActivity activity;
    /**
     * The minimum vertical fling distance, in the same pixel units as MotionEvent coordinates,
     * before the channel is switched.
     */
    public final float threshold;

    public PlayerGestureListener(MainActivity activity, float f) {
        this.activity = activity;
        this.threshold = f;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        // Returning true from onDown is what lets GestureDetector go on to report flings and taps
        // for this gesture.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        MainActivity mainActivity = this.activity;
        // A null start event gives no distance to measure, so the fling is ignored.
        if (mainActivity.fullscreen && motionEvent != null) {
            MainBinding binding = mainActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            // 0 is View.VISIBLE, so flings do nothing while the overlay panel is open.
            if (binding.overlayPanel.getVisibility() != 0) {
                float y = motionEvent2.getY() - motionEvent.getY();
                // Only a mainly vertical swipe longer than the threshold switches the channel
                if (!(Math.abs(y) < this.threshold) && !(Math.abs(y) < Math.abs(motionEvent2.getX() - motionEvent.getX()) * 1.5f)) {
                    PlaybackController playback = mainActivity.playback;
                    if (playback != null) {
                        // Example: with threshold 100, dy -150 and dx 80, 150 is at least 100 and
                        // at least 120, so the upward swipe passes 1. With dx 120, 180 exceeds 150
                        // and nothing happens.
                        playback.switchChannel(y < 0.0f ? 1 : -1);
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("playback");
                    throw null;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        MainActivity mainActivity = this.activity;
        MainBinding binding = mainActivity.binding;
        if (binding != null) {
            // With the overlay open, a tap only closes it; otherwise the tap reveals the controls.
            if (binding.overlayPanel.getVisibility() == 0) {
                mainActivity.clearOverlay();
            } else {
                mainActivity.showControls();
            }
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("b");
        throw null;
    }
}
