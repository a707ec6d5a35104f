package suspension;

import kotlin.coroutines.Continuation;

/** Kotlin's continuation (kotlin.coroutines.Continuation). */
public interface Resumable extends Continuation<Object> {
}
