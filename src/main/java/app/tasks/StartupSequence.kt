package app.tasks

import com.elrizo.phone.MainActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun startupSequence(activity: MainActivity) {
    // Wait 3s
    kotlinx.coroutines.delay(3_000)

    // Runs before the status refresh and before the monitor starts.
    activity.app.initialize()

    // Immediate status check
    val vm = activity.app.statusVm
    // Skips the launch when a refresh is already in progress.
    if (!vm.isRefreshing.get()) {
        vm.scope.launch { refreshStatus(vm) }
    }

    // Run the periodic monitor bound to the activity's lifecycle
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        periodicPlaybackMonitor(this, activity)
    }
}
