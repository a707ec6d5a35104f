package Q2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** kotlinx.coroutines' launch with its defaults (a null context or start takes the default). */
public final class w_2 {
    private w_2() {}

    public static Z_2 i(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        return new Z_2(BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, start != null ? start : CoroutineStart.DEFAULT, block));
    }
}
