package app.tasks

import com.elrizo.phone.MainActivity

internal suspend fun MainActivity.playlistWatchStarter() {
    androidx.lifecycle.I_2.d(this) { playlistObserveJob() }
}
