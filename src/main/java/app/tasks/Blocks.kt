/*
 * Each class wraps one suspend function of this package as a suspend (CoroutineScope) -> Unit
 * value, keeping the screen and the record that function needs as fields so a helper can launch it
 * later. Invoking a block ignores the scope it is given and forwards the stored fields, so the
 * work runs in whatever coroutine launches it.
 */
package app.tasks

import app.model.GroupRecord
import com.elrizo.phone.MainActivity
import com.elrizo.phone.PlaylistActivity
import com.elrizo.phone.PremiumActivity
import com.elrizo.phone.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import model.Channel

// The suspend functions of app.tasks as the blocks the Java helpers launch (the last argument
// stands for the continuation a compiled block takes; it is not used).

class BindPlaylistDetails(val activity: PlaylistActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is never read; the function reaches the screen only through the stored
     * activity.
     */
    override suspend fun invoke(scope: CoroutineScope) = bindPlaylistDetails(activity)
}

class ShowLoadError(val activity: PlaylistActivity, val created: GroupRecord, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showLoadError(activity, created)
}

class FinishAfterDelete(val activity: PlaylistActivity, val origin: GroupRecord, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = finishAfterDelete(activity, origin)
}

class ClearHiddenGroups(val activity: SettingsActivity, val group: GroupRecord, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = clearHiddenGroups(activity, group)
}

class LoadAndShowMessage(val activity: SettingsActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAndShowMessage(activity)
}

class SavePlaylistItemsContinuation(val activity: MainActivity, val playlist: GroupRecord, val item: Channel, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The playlist and the channel are fixed when the block is built, so launching it twice saves
     * the same pair twice.
     */
    override suspend fun invoke(scope: CoroutineScope) = savePlaylistItems(activity, playlist, item)
}

class UpdateInfoTask(val activity: PremiumActivity, val device: app.premium.UpdateInfo, completion: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The device is held under the wider interface type and cast only here, so a device that is
     * not an api.Device fails with ClassCastException when the block runs, not when it is built.
     */
    override suspend fun invoke(scope: CoroutineScope) = deactivateDevice(activity, device as api.Device)
}
