/*
 * Dialog click handler whose target's type depends on mode. Mode 0 treats the target as a list of
 * MenuOption, runs the callback of the option at the clicked index, then dismisses. Any other mode
 * treats the target as a PremiumActivity. It starts polling when the repository state holds no
 * UpdateInfo; otherwise it launches UpdateInfoTask in the activity's lifecycle scope.
 */
package app.tasks;

import android.content.DialogInterface;

import app.playback.MenuOption;
import app.premium.UpdateInfo;

import com.elrizo.phone.MainActivity;
import com.elrizo.phone.PremiumActivity;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;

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
                // With no UpdateInfo yet, polling is started instead and the stored job is left as
                // it was.
                if (updateInfo == null) {
                    premiumActivity.startPolling();
                    return;
                }
                // job holds only the latest UpdateInfoTask launch; any earlier job is
                // cancelled before it is replaced.
                Job previousJob = premiumActivity.job;
                if (previousJob != null) {
                    previousJob.cancel((CancellationException) null);
                }
                // Coroutines in lifecycleScope are cancelled when the activity is destroyed;
                // keeping the Job lets the next click cancel this launch.
                premiumActivity.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(premiumActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateInfoTask(premiumActivity, updateInfo, null));
                return;
        }
    }
}
