package app.tasks;

import android.content.DialogInterface;

import app.playback.MenuOption;
import app.premium.UpdateInfo;

import com.elrizo.phone.MainActivity;
import com.elrizo.phone.PremiumActivity;

import java.util.List;

/**
 * Dialog click handler whose target depends on mode: a list of menu options for mode 0, otherwise
 * a PremiumActivity.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ConfirmClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                int state = MainActivity.UNSET;
                ((MenuOption) ((List) obj).get(i)).onSelect.b();
                dialogInterface.dismiss();
                return;
            default:
                PremiumActivity premiumActivity = (PremiumActivity) obj;
                int premiumState = PremiumActivity.DEFAULT_STATE;
                UpdateInfo updateInfo = premiumActivity.getRepository().getState().getValue();
                // Without update info yet, polling starts instead and no task is launched.
                if (updateInfo == null) {
                    premiumActivity.startPolling();
                    return;
                }
                // job holds only the latest UpdateInfoTask launch; any earlier job is passed
                // v(null) before it is replaced.
                Q2.Z_2 previousJob = premiumActivity.job;
                if (previousJob != null) {
                    previousJob.v(null);
                }
                premiumActivity.job = Q2.w_2.i(androidx.lifecycle.I_2.a(premiumActivity), null, null, new UpdateInfoTask(premiumActivity, updateInfo, null), 3);
                return;
        }
    }
}
