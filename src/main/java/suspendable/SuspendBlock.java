package suspendable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Kotlin's suspend lambda (kotlin.coroutines.jvm.internal.SuspendLambda); invoke runs the block's own create. */
public abstract class SuspendBlock extends SuspendLambda {

    protected SuspendBlock(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation<?> create(Continuation<?> completion, Object value);
}
