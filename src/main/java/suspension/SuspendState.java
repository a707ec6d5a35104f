package suspension;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Kotlin's marker of a suspended call (kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED). */
public final class SuspendState {
    private SuspendState() {}

    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
