package Q2;

import kotlinx.coroutines.CoroutineScope;

/** kotlinx.coroutines' CoroutineScope under the name the coroutine bodies use. */
public interface t_2 extends CoroutineScope {
}
