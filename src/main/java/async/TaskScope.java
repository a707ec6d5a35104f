package async;

import kotlinx.coroutines.CoroutineScope;

/** kotlinx.coroutines' CoroutineScope under the name the reader bodies use. */
public interface TaskScope extends CoroutineScope {
}
