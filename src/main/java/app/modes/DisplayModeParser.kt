package app.modes

import app.playback.DisplayMode

/** A stored display mode key back to its mode; null for a missing or unknown key. */
object DisplayModeParser {
    @JvmStatic
    fun fromKey(key: String?): DisplayMode? = DisplayMode.values.firstOrNull { it.key == key }
}
