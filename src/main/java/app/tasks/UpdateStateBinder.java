/*
 * Collects update-checker states and shows them on one of two screens, chosen by kind. Kind 0
 * targets MainActivity and toggles its update banner. Any other kind targets SettingsActivity and
 * writes a status line plus cleaned-up release notes. Equality and hashing go through a
 * MethodReference that names the handler method on the target. Both paths need the activity's view
 * binding to be set before a state arrives, or an uninitialized-property exception is thrown.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import com.elrizo.phone.MainActivity;
import com.elrizo.phone.SettingsActivity;

import java.util.Iterator;

import coroutine.Resumable;
import databinding.MainBinding;
import databinding.SettingsBinding;
import kotlin.NoWhenBranchMatchedException;
import flow.Collector;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import runtime.MethodReference;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;
import ui.CompatActivity;
import update.AvailableState;
import update.CheckingState;
import update.DownloadedState;
import update.DownloadingState;
import update.FailedState;
import update.IdleState;
import update.InstallState;
import update.ReleaseInfo;
import update.UpToDateState;

// Forwards update states to MainActivity or SettingsActivity.
public final class UpdateStateBinder implements Collector {

    public final CompatActivity target;
    public final int kind;

    public UpdateStateBinder(CompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a reference to the activity method this binder stands for. Kind 0 casts target to
     * MainActivity and other kinds cast it to SettingsActivity, so a target of the wrong type
     * fails with ClassCastException here.
     */
    public final MethodReference reference() {
        switch (kind) {
            case 0:
                return new MethodReference((MainActivity) this.target, MainActivity.class, "onUpdateState", "onUpdateState(Lcom/elrizo/tv/update/UpdateChecker$State;)V");
            default:
                return new MethodReference((SettingsActivity) this.target, SettingsActivity.class, "showUpdateState", "showUpdateState(Lcom/elrizo/tv/update/UpdateChecker$State;)V");
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Anything that is not an UpdateStateBinder is unequal, and both branches compare the two
        // references the same way.
        if (!(o instanceof Collector))
            return false;

        switch (kind) {
            case 0:
                return o instanceof UpdateStateBinder
                    && reference().equals(((UpdateStateBinder) o).reference());
            default:
                return o instanceof UpdateStateBinder
                    && reference().equals(((UpdateStateBinder) o).reference());
        }
    }


    @Override
    public final int hashCode() {
        // Hashes the same reference equals compares, so binders that compare equal share a hash
        // code.
        return reference().hashCode();
    }

    @Override
    public final Object invoke(Object value, Resumable continuation) {
        InstallState state;
        switch (kind) {
            case 0: {
                state = (InstallState) value;
                MainActivity activity = (MainActivity) target;
                int i = MainActivity.UNSET;
                activity.getClass();
                // Only an AvailableState yields release info, and every other state leaves notice
                // null and hides the banner.
                AvailableState found = (state instanceof AvailableState) ? (AvailableState) state : null;
                ReleaseInfo notice = found != null ? found.release : null;
                MainBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // 0 is View.VISIBLE, so the banner shows exactly when a release is available.
                int visibility = notice != null ? 0 : View.GONE;
                binding.updateBanner.setVisibility(visibility);
                // The release, or null, is stored on the activity before showTrialNotice is
                // called.
                activity.trialNotice = notice;
                activity.showTrialNotice();
                return Unit.INSTANCE;
            }
            default: {
                state = (InstallState) value;

                SettingsActivity activity = (SettingsActivity) target;

                String str = null;

                String format;

                SettingsBinding b = activity.binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                } else {
                    TextView textView = b.statusText;
                    // Each state kind selects one status string. An unknown state throws
                    // NoWhenBranchMatchedException instead of leaving stale text.
                    if (state instanceof IdleState) {
                        // The idle and up-to-date strings take a fixed version string, available
                        // and downloaded take the release version, and downloading also takes the
                        // progress as an Integer.
                        format = activity.getString(2131820877, "0.1.0");
                    } else if (state instanceof CheckingState) {
                        format = activity.getString(2131820871);
                    } else if (state instanceof UpToDateState) {
                        format = activity.getString(2131820884, "0.1.0");
                    } else if (state instanceof AvailableState) {
                        format = activity.getString(2131820869, ((AvailableState) state).release.version);
                    } else if (state instanceof DownloadingState) {
                        DownloadingState downloading = (DownloadingState) state;
                        format = activity.getString(2131820872, downloading.release.version, Integer.valueOf(downloading.progress));
                    } else if (state instanceof DownloadedState) {
                        format = activity.getString(2131820878, ((DownloadedState) state).release.version);
                    } else if (state instanceof FailedState) {
                        int messageId;
                        // Each of the four failure reasons, by ordinal 0 to 3, maps to its own
                        // message, and any higher ordinal throws.
                        switch (((FailedState) state).reason.ordinal()) {
                            case 0:
                                messageId = 2131820873;
                                break;
                            case 1:
                                messageId = 2131820875;
                                break;
                            case 2:
                                messageId = 2131820874;
                                break;
                            case 3:
                                messageId = 2131820876;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        format = activity.getString(messageId);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    textView.setText(format);

                    // Release notes: headings and comments break lines, list items become bullets.
                    AvailableState available = (state instanceof AvailableState) ? (AvailableState) state : null;
                    ReleaseInfo release = available != null ? available.release : null;
                    // notesText starts empty and stays empty for every state that is not
                    // AvailableState, which hides the notes view below.
                    String notesText = "";
                    String cleaned;
                    if (release != null) {
                        String notes = release.notes;
                        StringBuilder sb = new StringBuilder();
                        Sequence lines = StringsKt.lineSequence(notes);
                        Iterator lineIterator = lines.iterator();
                        while (lineIterator.hasNext()) {
                            String line = StringsKt.trim((String) lineIterator.next()).toString();
                            // Blank lines and lines starting with # or <!-- add no text, only a
                            // line break when the buffer is non-empty and does not already end
                            // with one.
                            if (line.length() == 0 || StringsKt.startsWith(line, "#", false) || StringsKt.startsWith(line, "<!--", false)) {
                                if (sb.length() > 0 && StringsKt.last(sb) != '\n')
                                    sb.append('\n');
                            } else if (StringsKt.startsWith(line, "- ", false) || StringsKt.startsWith(line, "* ", false)) {
                                // A bullet line starts on a new line, and its two-character marker
                                // is replaced by a bullet and two spaces.
                                if (sb.length() > 0 && StringsKt.last(sb) != '\n')
                                    sb.append('\n');
                                sb.append("•  ");
                                sb.append((CharSequence) line, 2, line.length());
                            } else {
                                // Any other line joins the current paragraph after a space: the
                                // lines "# Fixes", "- crash", "more", "" and "plain" give a bullet
                                // line "crash more", then "plain" on the next line.
                                if (sb.length() > 0 && StringsKt.last(sb) != '\n')
                                    sb.append(' ');
                                sb.append((CharSequence) line);
                            }
                        }
                        notesText = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(notesText, "toString(...)");
                        // After trimming, bold markers and backticks are removed, so "**Fix** `x`"
                        // becomes "Fix x".
                        cleaned = StringsKt.replace(StringsKt.replace(StringsKt.trim(notesText).toString(), "**", "", false), "`", "", false);
                    } else {
                        // str is always null here, so cleaned is null and notesText keeps its
                        // empty value.
                        cleaned = str;
                    }

                    if (cleaned != null) {
                        notesText = cleaned;
                    }

                    SettingsBinding b1 = activity.binding;

                    if (b1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    } else {
                        // The binding is read again for each use and must still be set at that
                        // point.
                        b1.notesText.setText(notesText);
                        SettingsBinding b12 = activity.binding;
                        if (b12 != null) {
                            // Empty notes hide the view with GONE, and any text makes it visible.
                            b12.notesText.setVisibility(notesText.length() != 0 ? 0 : View.GONE);
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                }
            }
        }
    }
}
