package app.tasks

import com.elrizo.phone.MainActivity

internal suspend fun MainActivity.periodicRefreshStarter() {
    androidx.lifecycle.I_2.d(this) { periodicRefreshJob() }
}
