/*
 * Makes a collector that is written as invoke usable as a kotlinx FlowCollector, adapting emit's
 * continuation.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;

/** kotlinx.coroutines' FlowCollector; invoke is its emit, with the continuation under the collectors' own type. */
public interface Collector extends FlowCollector<Object> {
    Object invoke(Object value, coroutine.Resumable continuation);

    @Override
    default Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        // The double cast drops the generic type.
        Continuation<Object> caller = (Continuation<Object>) (Continuation<?>) continuation;
        // A continuation that is already a Resumable is passed on as is; any other is wrapped and
        // forwards both its context and its resumption.
        return invoke(value, caller instanceof coroutine.Resumable ? (coroutine.Resumable) caller : new coroutine.Resumable() {
            @Override
            public CoroutineContext getContext() {
                return caller.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                caller.resumeWith(result);
            }
        });
    }
}
