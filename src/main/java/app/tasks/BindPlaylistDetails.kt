/*
 * Fills the playlist form from the repository's active playlist and switches the screen into edit
 * mode, showing the save label, delete button and actions bar; with no active playlist it returns
 * at once and leaves the form untouched.
 */
package app.tasks

import android.view.View
import com.elrizo.phone.PlaylistActivity
import com.elrizo.tv.ElriZoApp
import com.elrizo.tv.R
import app.model.Protocol

internal suspend fun bindPlaylistDetails(activity: PlaylistActivity) {
    with(activity) {
        val stored = (application as ElriZoApp).repository.activePlaylist() ?: return
        editingPlaylist = stored
        setProtocol(if (stored.protocol == Protocol.XTREAM) Protocol.XTREAM else Protocol.M3U)
        binding.nameInput.setText(stored.name)
        binding.serverInput.setText(stored.server)
        binding.usernameInput.setText(stored.username.orEmpty())
        binding.passwordInput.setText(stored.password.orEmpty())
        // savedUrl keeps the stored EPG address, empty when null, alongside the field.
        savedUrl = stored.epg.orEmpty()
        binding.epgInput.setText(savedUrl)
        binding.saveButton.setText(R.string.save)
        binding.deleteButton.visibility = View.VISIBLE
        binding.actionsBar.visibility = View.VISIBLE
    }
}
