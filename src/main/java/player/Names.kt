package player

/** The player parts under the names the main screen uses. */
typealias AspectMode = app.playback.DisplayMode

typealias SleepTimer = app.playback.RetryLoader

typealias TrackOption = app.playback.MenuOption

typealias PlayerEngine = update.UpdateController
