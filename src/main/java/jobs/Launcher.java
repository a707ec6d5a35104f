package jobs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch with its defaults, under the readable name the settings use. */
public final class Launcher {
    private Launcher() {}

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        return Q2.w_2.i(scope, context, start, block, defaults).job;
    }
}
