package update

/**
 * A release on the update server: its version name and code, release notes (markdown-like), its
 * file and that file's SHA-256. [pendingCount] counts the releases newer than the installed one,
 * [critical] is set when one of those is.
 */
class ReleaseInfo(
    @JvmField val version: String,
    @JvmField val versionCode: Int,
    @JvmField val notes: String,
    val critical: Boolean,
    val pendingCount: Int,
    val url: String,
    val sha256: String,
) {
    val isUpdateAvailable: Boolean get() = pendingCount > 0
}

/** What the update check found: settings' status text and the main screen's notice show it. */
sealed interface InstallState

object IdleState : InstallState

object CheckingState : InstallState

object UpToDateState : InstallState

class AvailableState(@JvmField val release: ReleaseInfo) : InstallState

/** [progress] in percent. */
class DownloadingState(@JvmField val release: ReleaseInfo, @JvmField val progress: Int) : InstallState

class DownloadedState(@JvmField val release: ReleaseInfo) : InstallState

class FailedState(@JvmField val reason: Reason) : InstallState {
    enum class Reason { NETWORK, STORAGE, SERVER, VERIFICATION }
}
