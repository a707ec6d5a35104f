package suspendable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Kotlin's continuation frame of a suspend function (kotlin.coroutines.jvm.internal.ContinuationImpl). */
public abstract class SuspendFrame extends ContinuationImpl {

    protected SuspendFrame(Continuation<Object> completion) {
        super(completion);
    }
}
