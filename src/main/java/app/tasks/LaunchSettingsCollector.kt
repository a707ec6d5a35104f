/*
 * Runs the settings update-state collector only while the activity is at least STARTED, restarting
 * it each time the activity starts again.
 */
package app.tasks

import com.elrizo.phone.SettingsActivity
import updates.UpdateManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun launchSettingsCollector(
    activity: SettingsActivity,
    state: UpdateManager,
) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { settingsStateCollector(state, activity) }
}
