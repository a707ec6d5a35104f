package history

import android.content.SharedPreferences

/** The search screen's recent queries: one string under "queries", entries joined by char(30). */
class HistoryStore(@JvmField val prefs: SharedPreferences) {
    companion object {
        /** Runs of white space (line breaks, tabs): a saved query keeps them as one space. */
        val separatorPattern = Regex("\\s+")
    }
}
