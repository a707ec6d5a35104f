/*
 * Runs one action on a programme through MainActivity, with the action fixed by mode when the
 * object is built. b() does the work and returns Unit, so an instance can be passed wherever a
 * no-argument callback returning a value is expected. Mode 1 starts time-shift playback from the
 * programme's start, and every other mode shows the programme's info.
 */
package app.tasks;

import app.model.Programme;
import app.playback.PlaybackController;

import com.elrizo.phone.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ChannelActionRunner implements K2.a_2 {
    public final int mode;
    public final MainActivity activity;
    public final Programme programme;

    public ChannelActionRunner(MainActivity mainActivity, Programme programme, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.programme = programme;
    }

    @Override
    public final Object b() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Programme programme = this.programme;
        MainActivity mainActivity = this.activity;
        // Mode 0 and the default branch do the same thing, so only mode 1 behaves differently.
        switch (mode) {
            case 0: {
                int state = MainActivity.UNSET;
                mainActivity.showProgrammeInfo(programme);
                return unit;
            }
            case 1: {
                PlaybackController playbackController = mainActivity.playback;
                // If MainActivity's playback was never set, the Kotlin helper throws
                // UninitializedPropertyAccessException naming "playback"; the following throw null
                // is never reached.
                if (playbackController != null) {
                    playbackController.startTimeShift(programme.start);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("playback");
                throw null;
            }
            default: {
                int state = MainActivity.UNSET;
                mainActivity.showProgrammeInfo(programme);
                return unit;
            }
        }
    }
}
