/*
 * Holds the suspended state of PremiumActivity.requestDeviceCode. Resuming stores the result and
 * calls requestDeviceCode again with this object, so the call continues where it stopped.
 */
package app.tasks;

import com.elrizo.phone.PremiumActivity;

/** Continuation state for PremiumActivity.requestDeviceCode. */
public final class PremiumSuspendContinuation extends E2.c_2 {
    public Object result;
    public int label;
    public PremiumActivity activity;
    public final PremiumActivity activityRef;

    public PremiumActivity activityCopy;

    public PremiumSuspendContinuation(PremiumActivity activity, E2.c_2 completion) {
        super(completion);
        this.activityRef = activity;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int unused = PremiumActivity.STATUS_UNSPECIFIED;
        return this.activityRef.requestDeviceCode(this);
    }
}
