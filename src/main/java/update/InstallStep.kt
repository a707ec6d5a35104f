package update

import androidx.annotation.StringRes
import com.elrizo.phone.R
import java.io.File

/** Where installing an update stands; [detail] is the install row's text. */
sealed class InstallStep(@StringRes val detail: Int)

object Idle : InstallStep(R.string.update_step_idle)

object Downloading : InstallStep(R.string.update_step_downloading)

object Verifying : InstallStep(R.string.update_step_verifying)

object Installing : InstallStep(R.string.update_step_installing)

object Failed : InstallStep(R.string.update_step_failed)

/** Downloaded and verified, not yet handed to the installer. */
class PendingInstall(val pkg: InstallPackage) : InstallStep(R.string.update_step_ready)

/** Handed to the installer once; a tap hands it again. */
class ResumeInstall(val pkg: InstallPackage) : InstallStep(R.string.update_step_resume)

/** A downloaded release whose checksum matched. */
class InstallPackage(val file: File, val release: ReleaseInfo)

enum class InstallResult { STARTED, NEEDS_PERMISSION, NOTHING_TO_INSTALL }
