package app.tasks

import com.elrizo.phone.SettingsActivity
import updates.UpdateManager

suspend fun launchSettingsCollector(
    activity: SettingsActivity,
    state: UpdateManager,
) {
    // Collects update state into the settings screen until this block is cancelled.
    androidx.lifecycle.I_2.d(activity) { settingsStateCollector(state, activity) }
}
