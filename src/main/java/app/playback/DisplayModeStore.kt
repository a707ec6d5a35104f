package app.playback

import android.content.SharedPreferences
import app.modes.DisplayModeParser

/** Where the display modes are kept: one for all channels and one per playlist and channel. */
open class DisplayModeStore(@JvmField val prefs: SharedPreferences) {
    /** The channel's own mode, else the one for all channels, else NORMAL. */
    fun modeFor(playlistId: Long, channelKey: String): DisplayMode =
        DisplayModeParser.fromKey(prefs.getString("display_mode:$playlistId:$channelKey", null))
            ?: DisplayModeParser.fromKey(prefs.getString("display_mode", null))
            ?: DisplayMode.NORMAL
}
