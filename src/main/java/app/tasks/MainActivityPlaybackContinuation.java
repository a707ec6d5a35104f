/*
 * Suspension frame for MainActivity.updateNowPlaying. It keeps a channel and two long time values
 * across suspensions. step records the resumed result before calling the method again with this
 * frame.
 */
package app.tasks;

import app.data.Channel;

import com.elrizo.phone.MainActivity;
import coroutines.ContinuationFrame;

public final class MainActivityPlaybackContinuation extends ContinuationFrame {
    public MainActivity activityRef;
    public Channel savedItem;
    public long tempStart;
    public long tempEnd;
    public Object result;
    public int flags;
    public final MainActivity savedActivity;

    public MainActivityPlaybackContinuation(MainActivity activity, ContinuationFrame completion) {
        super(completion);
        this.savedActivity = activity;
    }

    @Override
    public final Object step(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as being resumed.
        this.flags |= Integer.MIN_VALUE;
        return MainActivity.updateNowPlaying(this.savedActivity, this);
    }
}
