/*
 * Runs the refresh loop only while started; stopping cancels it.
 */
package app.tasks

import com.elrizo.phone.MainActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MainActivity.periodicRefreshStarter() {
    repeatOnLifecycle(Lifecycle.State.STARTED) { periodicRefreshJob() }
}
