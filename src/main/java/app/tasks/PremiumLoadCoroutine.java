/*
 * Coroutine body that asks DeviceCodeService for a device code for the PremiumActivity. i creates
 * a new instance tied to the given completion and runs it, and n returns whatever fetch returns.
 */
package app.tasks;

import com.elrizo.phone.PremiumActivity;

import premium.DeviceCodeService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/** PremiumActivity coroutine that fetches a device code. */
public final class PremiumLoadCoroutine extends E2.h_2 implements K2.p_2 {
    public final PremiumActivity activity;

    public PremiumLoadCoroutine(PremiumActivity activity, C2.d_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object i(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        C2.d_2 completion = (C2.d_2) p2;
        Object objInvokeSuspend = ((PremiumLoadCoroutine) l(completion, scope)).n(Unit.INSTANCE);
        return objInvokeSuspend;
    }

    @Override
    public final C2.d_2 l(C2.d_2 completion, Object value) {
        PremiumActivity value2 = this.activity;
        return new PremiumLoadCoroutine(value2, completion);
    }

    @Override
    public final Object n(Object result) {
        // A failed earlier result is rethrown here, before any fetch starts.
        ResultKt.throwOnFailure(result);
        DeviceCodeService deviceCodeService = DeviceCodeService.INSTANCE;
        PremiumActivity value = this.activity;
        return deviceCodeService.fetch(value);
    }
}
