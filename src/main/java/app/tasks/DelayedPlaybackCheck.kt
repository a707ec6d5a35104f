package app.tasks

import com.elrizo.phone.MainActivity
import kotlinx.coroutines.launch

// Waits 15 s, then launches the playback check at most once
suspend fun delayedPlaybackCheck(activity: MainActivity) {
    // The check starts no sooner than 15 s after this is called.
    kotlinx.coroutines.delay(15_000)
    val vm = activity.app.playbackVm
    // compareAndSet lets only the first caller launch; later calls skip.
    if (vm.playbackCheckTriggered.compareAndSet(false, true)) {
        vm.playbackScope.launch {
            runPlaybackCheck(vm)
        }
    }
}
