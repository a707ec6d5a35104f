package E2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Kotlin's frame of a suspended call (kotlin.coroutines.jvm.internal.ContinuationImpl); n is its invokeSuspend. */
public abstract class c_2 extends ContinuationImpl {
    protected c_2(Continuation<Object> completion) {
        super(completion);
    }

    public abstract Object n(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return n(result);
    }
}
