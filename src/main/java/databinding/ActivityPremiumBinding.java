/*
 * Binds the premium screen's layout. inflate builds activity_premium without attaching it to the
 * parent. bind looks up each required child by id in the order declared and wraps the root and all
 * fourteen children in one holder of final fields. If a lookup fails, the labeled block is left
 * with id still holding the failing id, which becomes the resource name in the exception. The root
 * must be a ScrollView, since bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elrizo.phone.R;

/**
 * View binding of res/layout/activity_premium.xml: the root and one field per view the code uses.
 */
public final class ActivityPremiumBinding {
    /**
     * The layout's root view itself, which bind casts rather than looking up by id.
     */
    public final ScrollView root;
    public final ImageButton backButton;
    public final Button closeAppButton;
    public final LinearLayout codePanel;
    public final Button copyButton;
    public final LinearLayout errorPanel;
    public final TextView errorText;
    public final Button newCodeButton;
    public final Button openButton;
    public final ProgressBar progressBar;
    public final Button removeDeviceButton;
    public final Button retryButton;
    public final TextView statusText;
    public final TextView trialNotice;
    public final TextView userCode;

    /**
     * The parameters follow the same order as bind's call, so swapping two views of the same type
     * would compile silently.
     */
    public ActivityPremiumBinding(ScrollView root, ImageButton backButton, Button closeAppButton, LinearLayout codePanel, Button copyButton, LinearLayout errorPanel, TextView errorText, Button newCodeButton, Button openButton, ProgressBar progressBar, Button removeDeviceButton, Button retryButton, TextView statusText, TextView trialNotice, TextView userCode) {
        this.root = root;
        this.backButton = backButton;
        this.closeAppButton = closeAppButton;
        this.codePanel = codePanel;
        this.copyButton = copyButton;
        this.errorPanel = errorPanel;
        this.errorText = errorText;
        this.newCodeButton = newCodeButton;
        this.openButton = openButton;
        this.progressBar = progressBar;
        this.removeDeviceButton = removeDeviceButton;
        this.retryButton = retryButton;
        this.statusText = statusText;
        this.trialNotice = trialNotice;
        this.userCode = userCode;
    }

    public static ActivityPremiumBinding inflate(LayoutInflater inflater) {
        // A null parent means no parent layout params are applied.
        return inflate(inflater, null);
    }

    public static ActivityPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller adds the returned root to a view hierarchy.
        return bind(inflater.inflate(R.layout.activity_premium, parent, false));
    }

    /** Throws naming the first view of the layout that is missing. */
    public static ActivityPremiumBinding bind(View rootView) {
        // Declared outside the block so it still holds the last id tried when a break leaves the
        // block.
        int id;
        // Each break skips the return below, so the lookups stop at the first missing view.
        missingId: {
            id = R.id.back_button;
            // The target type is inferred from the variable, so a view found under this id with
            // the wrong type raises ClassCastException instead of the missing-view error.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.close_app_button;
            Button closeAppButton = ViewBindings.findChildViewById(rootView, id);
            if (closeAppButton == null) {
                break missingId;
            }
            id = R.id.code_panel;
            LinearLayout codePanel = ViewBindings.findChildViewById(rootView, id);
            if (codePanel == null) {
                break missingId;
            }
            id = R.id.copy_button;
            Button copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }
            id = R.id.error_panel;
            LinearLayout errorPanel = ViewBindings.findChildViewById(rootView, id);
            if (errorPanel == null) {
                break missingId;
            }
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.new_code_button;
            Button newCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (newCodeButton == null) {
                break missingId;
            }
            id = R.id.open_button;
            Button openButton = ViewBindings.findChildViewById(rootView, id);
            if (openButton == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.remove_device_button;
            Button removeDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (removeDeviceButton == null) {
                break missingId;
            }
            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.trial_notice;
            TextView trialNotice = ViewBindings.findChildViewById(rootView, id);
            if (trialNotice == null) {
                break missingId;
            }
            // The last required view; getting past this check means all fourteen were found.
            id = R.id.user_code;
            TextView userCode = ViewBindings.findChildViewById(rootView, id);
            if (userCode == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            return new ActivityPremiumBinding((ScrollView) rootView, backButton, closeAppButton, codePanel, copyButton, errorPanel, errorText, newCodeButton, openButton, progressBar, removeDeviceButton, retryButton, statusText, trialNotice, userCode);
        }
        // Turns the failing id into its full resource name, package prefix then type/entry, such
        // as id/user_code, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
