package tvapp

import app.model.GroupRecord
import com.elrizo.tv.ElriZoApp
import kotlinx.coroutines.CoroutineScope

/** Records the playlist the main screen shows as the current one (the settings name it). */
class SavePlaylistBlock(val app: ElriZoApp, val playlist: GroupRecord) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.repository.saveCurrent(playlist)
    }
}
