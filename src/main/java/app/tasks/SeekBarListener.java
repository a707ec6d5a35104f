/*
 * Connects the timeline seek bar to the main activity. While the user drags, the label shows the
 * time under the thumb and the controls stay visible. On release, playback time-shifts to that
 * point and the hide timer restarts.
 */
package app.tasks;

import android.text.format.DateUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import app.playback.PlaybackController;

import bindings.MainBinding;
import com.elrizo.phone.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public SeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Only user drags update the label; programmatic progress changes are skipped.
        if (z) {
            MainActivity mainActivity = this.activity;
            MainBinding binding = mainActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            TextView textView = binding.seekTime;
            long j = mainActivity.timelineStart;
            // Progress is treated as thousandths of the timeline. Example: start 1,000,000, end
            // 4,600,000 and progress 250 give 900,000 + 1,000,000 = 1,900,000 ms. Multiplying
            // before dividing, in long arithmetic, keeps precision.
            long j2 = (((mainActivity.timelineEnd - j) * i) / 1000) + j;
            String strFormatDateTime = DateUtils.formatDateTime(mainActivity, j2, 32771);
            Intrinsics.checkNotNullExpressionValue(strFormatDateTime, "formatDateTime(...)");
            textView.setText(strFormatDateTime);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        MainActivity mainActivity = this.activity;
        mainActivity.controlsLocked = true;
        MainBinding binding = mainActivity.binding;
        if (binding != null) {
            // Removing the pending hide callback, with controlsLocked set, keeps the controls on
            // screen while the user drags.
            binding.playerContainer.removeCallbacks(mainActivity.hideControlsRunnable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        MainActivity mainActivity = this.activity;
        mainActivity.controlsLocked = false;
        PlaybackController playback = mainActivity.playback;
        if (playback != null) {
            int iProgress = seekBar.getProgress();
            long j = mainActivity.timelineStart;
            // Uses the same mapping as the label, so playback starts at the time the user last
            // saw.
            playback.startTimeShift((((mainActivity.timelineEnd - j) * iProgress) / 1000) + j);
            mainActivity.scheduleHideControls();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("playback");
        throw null;
    }
}
