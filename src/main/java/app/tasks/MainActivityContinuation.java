/*
 * Suspension frame for MainActivity.applyChannelList. Its public fields keep that method's locals
 * between suspensions. step stores the resumed value and re-enters the method with this frame.
 */
package app.tasks;

import com.elrizo.phone.MainActivity;
import coroutines.ContinuationFrame;
import suspension.Resumable;

import java.util.HashSet;

public final class MainActivityContinuation extends ContinuationFrame {
    public MainActivity activityRef;
    public Object pendingValue;
    public HashSet previousSet;
    public HashSet updatedSet;
    public MainActivity targetActivity;
    public int position;
    public int total;
    public Object result;
    public int flags;
    public final MainActivity savedActivity;

    public MainActivityContinuation(MainActivity activity, Resumable completion) {
        super(completion);
        this.savedActivity = activity;
    }

    @Override
    public final Object step(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as being resumed.
        this.flags |= Integer.MIN_VALUE;
        // Re-entry uses this same frame, so the saved fields and result are what the method sees
        // when it resumes.
        return MainActivity.applyChannelList(this.savedActivity, null, this);
    }
}
