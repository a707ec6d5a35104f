/*
 * Handles clicks on the settings screen through one listener type whose kind picks the action.
 * Kinds 0 and 8 and the default case open a link taken from string resources. Kind 1 opens a mail
 * composer, kinds 5 and 6 start other screens, and kind 2 loads a message in the lifecycle scope.
 * Kind 3 closes the details or the screen, kind 4 shows a pending message, and kind 7 asks for
 * confirmation about the selected group. Outgoing intents go through launchSafely together with a
 * label string.
 */
package app.tasks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elrizo.phone.PlaylistActivity;
import com.elrizo.phone.PremiumActivity;
import com.elrizo.phone.SettingsActivity;

import app.model.GroupRecord;
import kotlin.jvm.internal.Intrinsics;
import ui.DialogBuilder;
import ui.DialogParams;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

// Click handler for the settings screen; kind selects the action.
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsActivity settingsActivity = activity;
                int i = SettingsActivity.NO_VALUE;
                // The URI and its label come from two separate resources, and both are checked
                // non-null before the VIEW intent is built.
                String uri = settingsActivity.getString(2131820862);
                Intrinsics.checkNotNullExpressionValue(uri, "getString(...)");
                String label = settingsActivity.getString(2131820861);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                settingsActivity.launchSafely(new Intent("android.intent.action.VIEW", Uri.parse(uri)), label);
                return;
            }
            case 1: {
                SettingsActivity settingsActivity = activity;
                int i = SettingsActivity.NO_VALUE;
                String address = settingsActivity.getString(2131820860);
                Intrinsics.checkNotNullExpressionValue(address, "getString(...)");
                // The address is appended to "mailto:", so the SENDTO intent goes to apps that
                // handle mail, and the same address is passed as the label.
                settingsActivity.launchSafely(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:".concat(address))), address);
                return;
            }
            case 2: {
                SettingsActivity settingsActivity = this.activity;
                int i = SettingsActivity.NO_VALUE;
                // Runs in the activity's lifecycle scope, so the load is cancelled if the activity
                // is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAndShowMessage(settingsActivity, null));
                return;
            }
            case 3: {
                SettingsActivity settingsActivity = this.activity;
                int i = SettingsActivity.NO_VALUE;
                // Back-style action: the activity decides whether to close an open details view or
                // to finish.
                settingsActivity.hideDetailsOrFinish();
                return;
            }
            case 4: {
                SettingsActivity settingsActivity = this.activity;
                String message = settingsActivity.pendingMessage;
                // Without a pending message the click does nothing.
                if (message != null) {
                    String title = settingsActivity.getString(2131820831);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    settingsActivity.showDetails(title, message);
                }
                return;
            }
            case 5: {
                SettingsActivity settingsActivity = this.activity;
                int i = SettingsActivity.NO_VALUE;
                // Starts the other screen on top of settings without finishing this one.
                settingsActivity.startActivity(new Intent(settingsActivity, PlaylistActivity.class));
                return;
            }
            case 6: {
                SettingsActivity settingsActivity = this.activity;
                int i = SettingsActivity.NO_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, PremiumActivity.class));
                return;
            }
            case 7: {
                GroupRecord groupRecord = this.activity.selectedGroup;
                // With no selected group there is nothing to confirm, so the click is ignored.
                if (groupRecord == null)
                    return;

                SettingsActivity settingsActivity = this.activity;
                DialogBuilder builder = new DialogBuilder(settingsActivity);
                builder.setTitle(2131820769);
                DialogParams alertDialogParam = builder.params;
                // The message is set directly on the builder's params, with the text resolved
                // through the context held by those params.
                alertDialogParam.message = alertDialogParam.context.getText(2131820768);
                // Only the positive button acts, through DialogChoiceListener with kind 3 and the
                // captured group, and the negative button gets no listener.
                builder.setPositiveButton(2131820767, new DialogChoiceListener(settingsActivity, groupRecord, 3)).setNegativeButton(2131820746, null).show();
                return;
            }
            case 8: {
                SettingsActivity settingsActivity = this.activity;
                int i = SettingsActivity.NO_VALUE;
                String uri = settingsActivity.getString(2131820886);
                Intrinsics.checkNotNullExpressionValue(uri, "getString(...)");
                String label = settingsActivity.getString(2131820885);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                settingsActivity.launchSafely(new Intent("android.intent.action.VIEW", Uri.parse(uri)), label);
                return;
            }
            // Every kind outside 0 to 8 falls here and opens its own link and label resource pair.
            default: {
                SettingsActivity settingsActivity = this.activity;
                int i = SettingsActivity.NO_VALUE;
                String uri = settingsActivity.getString(2131820805);
                Intrinsics.checkNotNullExpressionValue(uri, "getString(...)");
                String label = settingsActivity.getString(2131820804);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                settingsActivity.launchSafely(new Intent("android.intent.action.VIEW", Uri.parse(uri)), label);
                return;
            }
        }
    }
}
