/*
 * After a ten-second delay, starts the engine's state refresh and forwards engine events while the
 * activity is started.
 */
package app.tasks

import com.elrizo.phone.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MainActivity.delayedInitJob() {
    delay(10_000)
    val state = app.playerEngine
    // The compare-and-set lets only one caller launch refreshState.
    if (state.started.compareAndSet(false, true)) {
        state.scope.launch { state.refreshState() }
    }
    repeatOnLifecycle(Lifecycle.State.STARTED) { configCollectJob(state) }
}
