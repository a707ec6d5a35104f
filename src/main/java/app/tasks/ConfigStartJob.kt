/*
 * Seeds one version holder, kept across every STARTED restart of the watcher, so only versions
 * that differ from the last applied one trigger onConfigChanged.
 */
package app.tasks

import com.elrizo.phone.MainActivity
import kotlin.jvm.internal.Ref
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MainActivity.configStartJob() {
    val appliedConfigVersion = Ref.LongRef().also { current ->
        current.element = app.configVersion.value
    }
    repeatOnLifecycle(Lifecycle.State.STARTED) { configWatchJob(appliedConfigVersion) }
}
