/*
 * Deletes the given playlist by id from the repository, then closes the activity.
 */
package app.tasks

import app.model.GroupRecord
import com.elrizo.phone.PlaylistActivity
import com.elrizo.tv.ElriZoApp

internal suspend fun finishAfterDelete(activity: PlaylistActivity, origin: GroupRecord) {
    with(activity) {
        (application as ElriZoApp).repository.deletePlaylist(origin.id)
        finish()
    }
}
