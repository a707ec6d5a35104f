package updates

/** The update check's parts under the names the main screen and settings use. */
typealias UpdateInfo = update.ReleaseInfo

typealias UpdateManager = update.UpdateController
