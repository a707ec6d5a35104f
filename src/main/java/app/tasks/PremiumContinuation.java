/*
 * Holds the suspended state of PremiumActivity.pollDeviceStatus. On resume it stores the result
 * and calls pollDeviceStatus again with itself, so the call continues where it stopped.
 */
package app.tasks;

import com.elrizo.phone.PremiumActivity;

import premium.DeviceCode;

/** Continuation state for PremiumActivity.pollDeviceStatus. */
public final class PremiumContinuation extends E2.c_2 {
    public Object result;
    public int label;
    public PremiumActivity activity;
    public final PremiumActivity activityRef;

    public DeviceCode selected;

    public PremiumContinuation(PremiumActivity activity, E2.c_2 completion) {
        super(completion);
        this.activityRef = activity;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int unused = PremiumActivity.STATUS_UNSPECIFIED;
        return this.activityRef.pollDeviceStatus(null, this);
    }
}
