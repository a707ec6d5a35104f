package app.tasks

import com.elrizo.phone.MainActivity
import kotlin.jvm.internal.Ref

internal suspend fun MainActivity.configStartJob() {
    // Seeding with the current version keeps an already-applied config from being applied again.
    val appliedConfigVersion = Ref.LongRef().also { current ->
        current.element = app.configVersion.value
    }
    androidx.lifecycle.I_2.d(this) { configWatchJob(appliedConfigVersion) }
}
