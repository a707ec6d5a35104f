/*
 * Calls onConfigChanged when the config version differs from the holder's, recording it first so
 * repeated values are ignored.
 */
package app.tasks

import com.elrizo.phone.MainActivity
import kotlin.jvm.internal.Ref

internal suspend fun MainActivity.configWatchJob(currentVersion: Ref.LongRef) {
    app.configVersion.collect { version ->
        if (version != currentVersion.element) {
            currentVersion.element = version
            onConfigChanged()
        }
    }
}
