package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elrizo.phone.R;

/**
 * View binding of res/layout/activity_settings.xml: the root and one field per view the code uses.
 */
public final class ActivitySettingsBinding {
    public final LinearLayout root;
    public final ImageButton backButton;
    public final LinearLayout backupRow;
    public final TextView backupState;
    public final LinearLayout cacheRow;
    public final LinearLayout crashSection;
    public final TextView crashText;
    public final ScrollView detailsPanel;
    public final TextView detailsText;
    public final TextView detailsTitle;
    public final TextView expiryText;
    public final TextView groupSummary;
    public final LinearLayout groupsRow;
    public final LinearLayout historyRow;
    public final TextView historyState;
    public final TextView installDetail;
    public final LinearLayout installRow;
    public final TextView lastSyncText;
    public final LinearLayout logRow;
    public final ScrollView mainPanel;
    public final LinearLayout policyRow;
    public final TextView statusText;
    public final LinearLayout supportRow;
    public final LinearLayout syncRow;
    public final LinearLayout updateRow;
    public final TextView versionText;

    public ActivitySettingsBinding(LinearLayout root, ImageButton backButton, LinearLayout backupRow, TextView backupState, LinearLayout cacheRow, LinearLayout crashSection, TextView crashText, ScrollView detailsPanel, TextView detailsText, TextView detailsTitle, TextView expiryText, TextView groupSummary, LinearLayout groupsRow, LinearLayout historyRow, TextView historyState, TextView installDetail, LinearLayout installRow, TextView lastSyncText, LinearLayout logRow, ScrollView mainPanel, LinearLayout policyRow, TextView statusText, LinearLayout supportRow, LinearLayout syncRow, LinearLayout updateRow, TextView versionText) {
        this.root = root;
        this.backButton = backButton;
        this.backupRow = backupRow;
        this.backupState = backupState;
        this.cacheRow = cacheRow;
        this.crashSection = crashSection;
        this.crashText = crashText;
        this.detailsPanel = detailsPanel;
        this.detailsText = detailsText;
        this.detailsTitle = detailsTitle;
        this.expiryText = expiryText;
        this.groupSummary = groupSummary;
        this.groupsRow = groupsRow;
        this.historyRow = historyRow;
        this.historyState = historyState;
        this.installDetail = installDetail;
        this.installRow = installRow;
        this.lastSyncText = lastSyncText;
        this.logRow = logRow;
        this.mainPanel = mainPanel;
        this.policyRow = policyRow;
        this.statusText = statusText;
        this.supportRow = supportRow;
        this.syncRow = syncRow;
        this.updateRow = updateRow;
        this.versionText = versionText;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.activity_settings, parent, false));
    }

    /** Throws naming the first view of the layout that is missing. */
    public static ActivitySettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.backup_row;
            LinearLayout backupRow = ViewBindings.findChildViewById(rootView, id);
            if (backupRow == null) {
                break missingId;
            }
            id = R.id.backup_state;
            TextView backupState = ViewBindings.findChildViewById(rootView, id);
            if (backupState == null) {
                break missingId;
            }
            id = R.id.cache_row;
            LinearLayout cacheRow = ViewBindings.findChildViewById(rootView, id);
            if (cacheRow == null) {
                break missingId;
            }
            id = R.id.crash_section;
            LinearLayout crashSection = ViewBindings.findChildViewById(rootView, id);
            if (crashSection == null) {
                break missingId;
            }
            id = R.id.crash_text;
            TextView crashText = ViewBindings.findChildViewById(rootView, id);
            if (crashText == null) {
                break missingId;
            }
            id = R.id.details_panel;
            ScrollView detailsPanel = ViewBindings.findChildViewById(rootView, id);
            if (detailsPanel == null) {
                break missingId;
            }
            id = R.id.details_text;
            TextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }
            id = R.id.details_title;
            TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailsTitle == null) {
                break missingId;
            }
            id = R.id.expiry_text;
            TextView expiryText = ViewBindings.findChildViewById(rootView, id);
            if (expiryText == null) {
                break missingId;
            }
            id = R.id.group_summary;
            TextView groupSummary = ViewBindings.findChildViewById(rootView, id);
            if (groupSummary == null) {
                break missingId;
            }
            id = R.id.groups_row;
            LinearLayout groupsRow = ViewBindings.findChildViewById(rootView, id);
            if (groupsRow == null) {
                break missingId;
            }
            id = R.id.history_row;
            LinearLayout historyRow = ViewBindings.findChildViewById(rootView, id);
            if (historyRow == null) {
                break missingId;
            }
            id = R.id.history_state;
            TextView historyState = ViewBindings.findChildViewById(rootView, id);
            if (historyState == null) {
                break missingId;
            }
            id = R.id.install_detail;
            TextView installDetail = ViewBindings.findChildViewById(rootView, id);
            if (installDetail == null) {
                break missingId;
            }
            id = R.id.install_row;
            LinearLayout installRow = ViewBindings.findChildViewById(rootView, id);
            if (installRow == null) {
                break missingId;
            }
            id = R.id.last_sync_text;
            TextView lastSyncText = ViewBindings.findChildViewById(rootView, id);
            if (lastSyncText == null) {
                break missingId;
            }
            id = R.id.log_row;
            LinearLayout logRow = ViewBindings.findChildViewById(rootView, id);
            if (logRow == null) {
                break missingId;
            }
            id = R.id.main_panel;
            ScrollView mainPanel = ViewBindings.findChildViewById(rootView, id);
            if (mainPanel == null) {
                break missingId;
            }
            id = R.id.policy_row;
            LinearLayout policyRow = ViewBindings.findChildViewById(rootView, id);
            if (policyRow == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.support_row;
            LinearLayout supportRow = ViewBindings.findChildViewById(rootView, id);
            if (supportRow == null) {
                break missingId;
            }
            id = R.id.sync_row;
            LinearLayout syncRow = ViewBindings.findChildViewById(rootView, id);
            if (syncRow == null) {
                break missingId;
            }
            id = R.id.update_row;
            LinearLayout updateRow = ViewBindings.findChildViewById(rootView, id);
            if (updateRow == null) {
                break missingId;
            }
            id = R.id.version_text;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }
            return new ActivitySettingsBinding((LinearLayout) rootView, backButton, backupRow, backupState, cacheRow, crashSection, crashText, detailsPanel, detailsText, detailsTitle, expiryText, groupSummary, groupsRow, historyRow, historyState, installDetail, installRow, lastSyncText, logRow, mainPanel, policyRow, statusText, supportRow, syncRow, updateRow, versionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
