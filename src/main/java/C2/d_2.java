package C2;

import kotlin.coroutines.Continuation;

/** Kotlin's continuation (kotlin.coroutines.Continuation) under the name the coroutine bodies use. */
public interface d_2 extends Continuation<Object> {
}
