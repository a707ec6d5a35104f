package app.tasks

import com.elrizo.phone.SettingsActivity
import updates.UpdateManager

// Collects the update state into the settings screen; never returns
suspend fun settingsStateCollector(
    state: UpdateManager,
    activity: SettingsActivity,
) {
    // Only cancelling the calling coroutine or the flow completing ends this.
    state.updateState.collect(SettingsActivityCollector(activity, 1))
}
