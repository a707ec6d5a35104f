package player

import android.content.SharedPreferences

/** The main screen's display mode store, made from its preferences. */
class PlaybackPrefs(prefs: SharedPreferences) : app.playback.DisplayModeStore(prefs)
