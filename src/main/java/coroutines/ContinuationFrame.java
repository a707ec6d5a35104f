package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Kotlin's frame of a suspended call (kotlin.coroutines.jvm.internal.ContinuationImpl); step is its invokeSuspend. */
public abstract class ContinuationFrame extends ContinuationImpl implements suspension.Resumable {
    protected ContinuationFrame(Continuation<Object> completion) {
        super(completion);
    }

    public abstract Object step(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return step(result);
    }
}
