/*
 * Builds the phone settings screen. onCreate connects each menu row to a click handler, an
 * external intent or the in-screen details panel, and starts collecting the shared
 * UpdateController's state into the status views. onStart refreshes the expiry line, the last-sync
 * and backup texts and the groups summary each time the screen becomes visible, running the slower
 * reads in lifecycleScope coroutines. The main panel and the details panel take turns on screen:
 * showDetails switches to the details panel, and hideDetailsOrFinish switches back before a later
 * back press finishes the activity. startUpdateFlow picks the next update step from the
 * controller's current state, so the same tap can check for updates, ask for install permission or
 * install.
 */
package com.elrizo.phone

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elrizo.tv.ElriZoApp
import app.tasks.SettingsClickListener
import app.tasks.launchSettingsCollector
import app.tasks.loadExpiryInfo
import app.tasks.updateLastSyncText
import databinding.ActivitySettingsBinding
import expiry.statusOf
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.launch
import model.GroupRecord
import status.ScheduledUpdateStatus
import status.UnknownUpdateStatus
import status.UpToDateStatus
import update.Downloading
import update.Failed
import update.Idle
import update.InstallPackage
import update.InstallResult
import update.Installing
import update.PendingInstall
import update.ResumeInstall
import update.UpdateController
import update.Verifying

class SettingsActivity : i.k_2() {

    lateinit var binding: ActivitySettingsBinding
    /**
     * b is a delegated alias of binding, so both names read and write the same lateinit property,
     * and reading either before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    var b by this::binding
    /**
     * Lazy because getSharedPreferences needs the attached context, which is not there while the
     * activity is being constructed. The name matches the file where the main screen keeps the
     * hidden groups.
     */
    val prefsProvider: Lazy<SharedPreferences> = lazy { getSharedPreferences("last_channel", MODE_PRIVATE) }
    /**
     * Read by updateGroupSummary; while it is null the groups row is hidden and both counts are 0.
     */
    @JvmField
    var selectedGroup: GroupRecord? = null
    @JvmField var pendingMessage: String? = null

    /**
     * The cast works only while the running Application is an ElriZoApp; otherwise it throws
     * ClassCastException.
     */
    fun getApp(): ElriZoApp = application as ElriZoApp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(b.root)

        b.backButton.setOnClickListener { hideDetailsOrFinish() }
        // The callback is registered with this activity as owner, so it is removed on destroy and
        // replaces the default back handling on this screen.
        onBackPressedDispatcher.addCallback(this) {
            hideDetailsOrFinish()
        }

        // This row reads updateState at click time, while installRow below uses the controller
        // captured once in onCreate.
        b.updateRow.setOnClickListener {
            startUpdateFlow(getApp().updateState)
        }
        b.logRow.setOnClickListener {
            SettingsClickListener(this, 4).onClick(it)
        }
        // The crash line opens the same report; the licence line opens the premium screen.
        b.crashSection.setOnClickListener(SettingsClickListener(this, 4))
        b.expiryText.setOnClickListener(SettingsClickListener(this, 6))
        b.groupsRow.setOnClickListener {
            SettingsClickListener(this, 7).onClick(it)
        }

        b.versionText.text = getString(R.string.phone_app_version, "0.1.0", 1)

        b.policyRow.setOnClickListener {
            SettingsClickListener(this, 9).onClick(it)
        }
        b.cacheRow.setOnClickListener {
            SettingsClickListener(this, 2).onClick(it)
        }
        b.historyRow.setOnClickListener {
            // Sent through launchSafely, so a device with no app for the link shows a toast
            // instead of crashing.
            launchSafely(Intent(Intent.ACTION_VIEW, "https://app.example/updates.json".toUri()), "Open your browser")
        }
        b.supportRow.setOnClickListener {
            // A mailto: URI with no recipient opens a mail app's compose screen; the label goes
            // into the toast when no such app exists.
            launchSafely(
                Intent(Intent.ACTION_SENDTO, "mailto:".toUri()),
                "Email your support address",
            )
        }
        b.backupRow.setOnClickListener {
            val text = getString(R.string.phone_backup_details)
            showDetails(getString(R.string.phone_backup_title), text)
        }
        b.syncRow.setOnClickListener {
            SettingsClickListener(this, 5).onClick(it)
        }

        val controller = getApp().updateState
        b.installRow.setOnClickListener { startUpdateFlow(controller) }
        // Only the first screen to open starts the background refresh.
        if (controller.refreshStarted.compareAndSet(false, true)) {
            controller.scope.launch { controller.refresh() }
        }
        // The update state shows in the status line and the release notes while started.
        lifecycleScope.launch { launchSettingsCollector(this@SettingsActivity, controller) }
        // Collection stops when lifecycleScope is cancelled on destroy, so the binding is not
        // written after the activity is gone.
        lifecycleScope.launch {
            controller.installUiState.collect { ui ->
                b.installDetail.text = ui.detail
            }
        }

        // The savedInstanceState check stops a recreated activity, for example after rotation,
        // from starting the flow again for the same intent.
        if (intent.getBooleanExtra("startUpdate", false) && savedInstanceState == null) {
            startUpdateFlow(controller)
        }
    }

    override fun onStart() {
        super.onStart()
        val app = getApp()
        val expiryState = app.expiryState
        val info = expiryState.info.value
        // The expiry fields are in epoch seconds, as the multiplications by 1000 below show, so
        // the clock is cut to whole seconds: 1_700_000_000_999 ms becomes 1_700_000_000.
        val now = expiryState.nowMillis.value / 1000L
        val status = info.statusOf(now)
        val version = when (status) {
            is UpToDateStatus -> {
                val stamp = if (status.cached) {
                    val current = app.updateRepository.current()
                    if (current == null || !current.isUpdateAvailable) R.string.phone_last_checked_unknown
                    else R.string.phone_up_to_date
                } else {
                    R.string.phone_up_to_date
                }
                getString(stamp)
            }
            is ScheduledUpdateStatus -> {
                val msLeft = status.expiresAt * 1000L - System.currentTimeMillis()
                // Adding 86_399_999 before dividing by 86_400_000 rounds any part day up. 1 ms
                // left gives 1 day, exactly 86_400_000 gives 1, 86_400_001 gives 2, and a zero or
                // negative remainder shows 0.
                val days = if (msLeft <= 0) 0 else ((msLeft + 86_399_999L) / 86_400_000L).toInt()
                // The count is passed twice: once to pick the plural form, and once as the format
                // argument.
                resources.getQuantityString(R.plurals.phone_expires_in_days, days, days)
            }
            is UnknownUpdateStatus -> {
                // When checkedAt is null the fallback text is used. Otherwise the seconds value is
                // turned into milliseconds for Date and shown as a medium date in the default
                // locale.
                status.checkedAt?.let {
                    getString(
                        R.string.phone_last_checked,
                        DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it.toLong() * 1000L)),
                    )
                } ?: getString(R.string.phone_version_unknown)
            }
        }
        b.expiryText.text = version

        // lifecycleScope runs on the main thread, so the view writes after the repository read
        // happen on the UI thread.
        lifecycleScope.launch {
            val repo = getApp().updateRepository
            val last = repo.lastCheckedAt()
            val when_ = if (last != null)
                getString(R.string.phone_last_sync,
                    java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date(last * 1000L)))
                else getString(R.string.phone_last_sync_never)
            b.historyState.text = when_
            val note = getString(R.string.phone_backup_desc_manual)
            b.backupState.text = note
        }

        // Each onStart launches these again, so returning to the screen refreshes the texts.
        // Earlier coroutines are cancelled only on destroy, not on stop.
        lifecycleScope.launch {
            updateGroupSummary()
        }
        // The crash report and the playlist shown, which the groups summary then counts.
        lifecycleScope.launch { loadExpiryInfo(this@SettingsActivity) }
        lifecycleScope.launch { updateLastSyncText(this@SettingsActivity) }
    }

    /** Shows back on the menu first, then leaves settings on the next press. */
    fun hideDetailsOrFinish() {
        if (b.detailsPanel.isVisible) {
            // The title goes back to the settings title because showDetails replaced it, and the
            // main panel that showDetails made INVISIBLE comes back.
            b.detailsTitle.setText(R.string.phone_settings_title)
            b.detailsPanel.isVisible = false
            b.mainPanel.isVisible = true
        } else {
            finish()
        }
    }

    /** Starts the in-app update as far as it can safely go in one tap. */
    fun startUpdateFlow(controller: UpdateController) {
        val scope = controller.scope
        when (controller.state.value) {
            is PendingInstall, is ResumeInstall -> {
                // The package is read again from mutableState. Any other state there gives null,
                // which is treated as nothing to install and answered with a fresh update check.
                val pkg: InstallPackage? = when (val current = controller.mutableState.value) {
                    is PendingInstall -> current.pkg
                    is ResumeInstall -> current.pkg
                    else -> null
                }
                val result = if (pkg == null) {
                    InstallResult.NOTHING_TO_INSTALL
                } else {
                    val installer = controller.installer
                    // canRequestPackageInstalls exists only from API 26, so older versions are
                    // treated as allowed.
                    val canInstall = if (Build.VERSION.SDK_INT >= 26) {
                        installer.context.packageManager.canRequestPackageInstalls()
                    } else {
                        true
                    }
                    if (!canInstall) {
                        // runCatching swallows a failure to open the permission screen, so the
                        // toast still shows. Nothing in this method retries the install after
                        // permission is granted.
                        runCatching { startActivity(controller.installer.permissionIntent()) }
                        InstallResult.NEEDS_PERMISSION
                    } else {
                        // install runs in the controller's scope, not lifecycleScope, so leaving
                        // settings does not cancel it. STARTED shows nothing here; progress
                        // arrives through the collected state.
                        scope.launch { controller.install(pkg) }
                        InstallResult.STARTED
                    }
                }
                if (result == InstallResult.NEEDS_PERMISSION) {
                    Toast.makeText(this, 2131820880, Toast.LENGTH_LONG).show()
                } else if (result == InstallResult.NOTHING_TO_INSTALL) {
                    scope.launch { controller.checkForUpdates() }
                }
            }
            is Idle, is Failed -> {
                scope.launch { controller.checkForUpdates() }
            }
            is Downloading, is Verifying, is Installing -> Unit
        }
    }

    suspend fun updateGroupSummary() {
        val group = selectedGroup
        // Sources come from the group repository. Hidden groups come from a string set keyed by
        // group id, so group 7 reads hidden_groups:7, and a missing set counts as 0.
        val sourceCount = if (group == null) 0 else getApp().groupRepository.groupsOf(group.id).size
        val hidden = if (group == null) 0 else prefsProvider.value.getStringSet("hidden_groups:${group.id}", null).orEmpty().size

        b.groupsRow.isVisible = group != null
        // The row is enabled only when there is something to list; 0 sources and 0 hidden disables
        // it.
        b.groupsRow.isEnabled = sourceCount + hidden > 0

        // takeIf drops zero counts, so parts holds 0, 1 or 2 phrases. For example, 3 sources and 0
        // hidden gives one phrase, and two non-zero counts are joined through phone_groups_count.
        val parts = listOfNotNull(
            resources.getQuantityString(R.plurals.phone_groups_parens_sources, sourceCount, sourceCount).takeIf { sourceCount > 0 },
            resources.getQuantityString(R.plurals.phone_groups_parens_hidden, hidden, hidden).takeIf { hidden > 0 },
        )
        b.groupSummary.text = when (parts.size) {
            0 -> getString(R.string.phone_no_source_groups)
            1 -> getString(R.string.phone_groups_summary, parts[0])
            else -> getString(R.string.phone_groups_summary, getString(R.string.phone_groups_count, parts[0], parts[1]))
        }
    }

    /**
     * Both caught failures show the same toast, with noHandlerLabel filling the message; any other
     * exception propagates.
     */
    fun launchSafely(intent: Intent, noHandlerLabel: String) {
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.phone_no_app_handler, noHandlerLabel), Toast.LENGTH_LONG).show()
        } catch (_: SecurityException) {
            Toast.makeText(this, getString(R.string.phone_no_app_handler, noHandlerLabel), Toast.LENGTH_LONG).show()
        }
    }

    fun showDetails(title: String, text: String) {
        b.detailsTitle.text = title
        b.detailsText.text = text
        // Scrolling to the top stops new text from opening at the previous text's scroll position.
        b.detailsPanel.scrollTo(0, 0)
        b.detailsPanel.isVisible = true
        // INVISIBLE rather than GONE keeps the main panel's layout space while it is hidden.
        b.mainPanel.visibility = View.INVISIBLE
    }

    companion object {
        const val NO_VALUE = 0

        /** updateGroupSummary of [activity], as its helpers and frame call it. */
        @JvmStatic
        suspend fun updateGroupSummary(activity: SettingsActivity) = activity.updateGroupSummary()
    }
}
