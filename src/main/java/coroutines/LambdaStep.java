package coroutines;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's suspend lambda (kotlin.coroutines.jvm.internal.SuspendLambda) as the reader bodies are
 * written: create makes the instance for a completion and step is its invokeSuspend.
 */
public abstract class LambdaStep extends SuspendLambda implements suspension.Resumable {
    protected LambdaStep(int arity, suspension.Resumable completion) {
        super(arity, completion);
    }

    public abstract suspension.Resumable create(suspension.Resumable completion, Object value);

    public abstract Object step(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return step(result);
    }
}
