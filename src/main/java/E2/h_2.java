package E2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin's suspend lambda (kotlin.coroutines.jvm.internal.SuspendLambda) as the coroutine bodies
 * are written: i invokes, l creates the instance for a completion, n runs the body. The bodies run
 * to their end without suspending, so invoke hands the caller's continuation on under the
 * body's own type.
 */
public abstract class h_2 implements Function2<Object, Object, Object>, SuspendFunction, C2.d_2 {
    public final int arity;
    public final C2.d_2 completion;

    protected h_2(int arity, C2.d_2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object i(Object scope, Object completion);

    public abstract C2.d_2 l(C2.d_2 completion, Object value);

    public abstract Object n(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }

    /** Runs the body with the result it was resumed with and hands its own result on. */
    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = n(result);
        } catch (Throwable failure) {
            outcome = kotlin.ResultKt.createFailure(failure);
        }
        if (outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) {
            completion.resumeWith(outcome);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Object next = completion instanceof C2.d_2 ? completion : new Resume((Continuation<Object>) completion);
        return i(scope, next);
    }

    static final class Resume implements C2.d_2 {
        final Continuation<Object> completion;

        Resume(Continuation<Object> completion) {
            this.completion = completion;
        }

        @Override
        public CoroutineContext getContext() {
            return completion.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            completion.resumeWith(result);
        }
    }
}
