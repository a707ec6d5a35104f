/*
 * Binds the settings layout in the constructor: it casts the root to LinearLayout and then fills
 * twenty-six view fields, each through bindings.MainBinding.find with that field's id.
 * ActivitySettingsBinding.bind and its inflate methods produce an instance by calling this
 * constructor. Every field is final and set once, so a binding keeps the same views for its whole
 * life.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elrizo.phone.R;

/** View binding of res/layout/activity_settings.xml as the settings' helpers name it: the root and one field per view the code uses. */
public class SettingsBinding {
    /**
     * The constructor casts the root to LinearLayout before any lookup.
     */
    public final LinearLayout root;
    public final ImageButton backButton;
    public final LinearLayout backupRow;
    public final TextView backupState;
    public final LinearLayout cacheRow;
    public final LinearLayout crashSection;
    public final TextView crashText;
    /**
     * detailsPanel and mainPanel are ScrollViews, the only fields of that type.
     */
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
    public final TextView notesText;

    /** Throws naming the first view of the layout that is missing. */
    public SettingsBinding(View rootView) {
        // Runs first, so a root of another type throws ClassCastException before any child view is
        // looked up.
        root = (LinearLayout) rootView;
        // The lookups run in field order from back_button to notes_text; the first view that is
        // missing is the one the exception names.
        backButton = bindings.MainBinding.find(rootView, R.id.back_button);
        backupRow = bindings.MainBinding.find(rootView, R.id.backup_row);
        backupState = bindings.MainBinding.find(rootView, R.id.backup_state);
        cacheRow = bindings.MainBinding.find(rootView, R.id.cache_row);
        crashSection = bindings.MainBinding.find(rootView, R.id.crash_section);
        crashText = bindings.MainBinding.find(rootView, R.id.crash_text);
        detailsPanel = bindings.MainBinding.find(rootView, R.id.details_panel);
        detailsText = bindings.MainBinding.find(rootView, R.id.details_text);
        detailsTitle = bindings.MainBinding.find(rootView, R.id.details_title);
        expiryText = bindings.MainBinding.find(rootView, R.id.expiry_text);
        groupSummary = bindings.MainBinding.find(rootView, R.id.group_summary);
        groupsRow = bindings.MainBinding.find(rootView, R.id.groups_row);
        historyRow = bindings.MainBinding.find(rootView, R.id.history_row);
        historyState = bindings.MainBinding.find(rootView, R.id.history_state);
        installDetail = bindings.MainBinding.find(rootView, R.id.install_detail);
        installRow = bindings.MainBinding.find(rootView, R.id.install_row);
        lastSyncText = bindings.MainBinding.find(rootView, R.id.last_sync_text);
        logRow = bindings.MainBinding.find(rootView, R.id.log_row);
        mainPanel = bindings.MainBinding.find(rootView, R.id.main_panel);
        policyRow = bindings.MainBinding.find(rootView, R.id.policy_row);
        statusText = bindings.MainBinding.find(rootView, R.id.status_text);
        supportRow = bindings.MainBinding.find(rootView, R.id.support_row);
        syncRow = bindings.MainBinding.find(rootView, R.id.sync_row);
        updateRow = bindings.MainBinding.find(rootView, R.id.update_row);
        versionText = bindings.MainBinding.find(rootView, R.id.version_text);
        // notes_text is looked up last, so it is reported only when all the other views are
        // present.
        notesText = bindings.MainBinding.find(rootView, R.id.notes_text);
    }
}
