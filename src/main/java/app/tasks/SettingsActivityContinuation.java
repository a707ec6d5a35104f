/*
 * Suspension frame for SettingsActivity.updateGroupSummary. It keeps a group record between
 * suspensions. step records the resumed result, marks the frame as resuming and calls the method
 * again with this frame.
 */
package app.tasks;

import app.data.GroupRecord;

import com.elrizo.phone.SettingsActivity;
import coroutines.ContinuationFrame;

public final class SettingsActivityContinuation extends ContinuationFrame {
    public SettingsActivity activityRef;
    public GroupRecord savedItem;
    public Object result;
    public int flags;
    public final SettingsActivity savedActivity;

    public SettingsActivityContinuation(SettingsActivity activity, ContinuationFrame completion) {
        super(completion);
        this.savedActivity = activity;
    }

    @Override
    public final Object step(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as being resumed.
        this.flags |= Integer.MIN_VALUE;
        return SettingsActivity.updateGroupSummary(this.savedActivity, this);
    }
}
