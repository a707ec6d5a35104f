/*
 * Handles PremiumActivity button clicks by kind. The kinds close the task or the screen, open the
 * verification page with the device code, or copy the user code. Others restart polling with or
 * without a fresh code, or ask for confirmation in a dialog. The device-code actions need
 * activity.deviceCode and do nothing while it is null.
 */
package app.tasks;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.elrizo.phone.PremiumActivity;

import java.util.List;

import premium.DeviceCode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.internal.ProgressionUtilKt;

/** PremiumActivity view click handlers. */
public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final PremiumActivity activity;

    public PremiumClickListener(PremiumActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DeviceCode deviceCode;
        int id = this.kind;
        PremiumActivity activity = this.activity;
        switch (id) {
            case 0:
                int unused = PremiumActivity.STATUS_UNSPECIFIED;
                // finishAffinity also closes the activities below this one in the same task,
                // unlike finish in kind 1.
                activity.finishAffinity();
                return;

            case 1:
                int unused2 = PremiumActivity.STATUS_UNSPECIFIED;
                activity.finish();
                return;

            case 2:
                DeviceCode deviceCode2 = activity.deviceCode;
                if (deviceCode2 != null) {
                    String verificationUrl = deviceCode2.verificationUrl;
                    String code = deviceCode2.code;
                    Z2.o_2 ref3 = new Z2.o_2();
                    // The verification URL is parsed first, then rebuilt after its query is
                    // adjusted.
                    ref3.d(null, verificationUrl);
                    Z2.o_2 builder = ref3.b().f();
                    // Drop any existing "code" query parameters before adding the device code.
                    if (builder.g != null) {
                        String canonicalC = Z2.b_2.b("code", 0, 0, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", 219);
                        List queryParts = builder.g;
                        Intrinsics.checkNotNull(queryParts);
                        // Query parts are stored as name, value pairs, so the walk starts at the
                        // last name and steps back by two; for six entries it checks 4, 2 and 0.
                        // Walking backward keeps the unvisited indices valid after a pair is
                        // removed.
                        int index = queryParts.size() - 2;
                        int lastIndex = ProgressionUtilKt.getProgressionLastElement(index, 0, -2);
                        if (lastIndex <= index) {
                            while (true) {
                                List queryList = builder.g;
                                Intrinsics.checkNotNull(queryList);
                                if (canonicalC.equals(queryList.get(index))) {
                                    queryList.remove(index + 1);
                                    queryList.remove(index);
                                    // When the last pair is removed, the query is set to null and
                                    // the walk stops.
                                    if (queryList.isEmpty()) {
                                        builder.g = null;
                                        break;
                                    }
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index -= 2;
                            }
                        }
                    }
                    builder.a(code);
                    String urlB = builder.b().h;
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(urlB));
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException | SecurityException e) {
                        activity.showDeviceCodeToast(deviceCode2);
                    }
                }
                return;

            case 3:
                deviceCode = activity.deviceCode;
                if (deviceCode != null) {
                    Object systemService = activity.getSystemService(ClipboardManager.class);
                    ClipboardManager manager = (ClipboardManager) systemService;
                    if (manager != null) {
                        String string = activity.getString(2131820800);
                        ClipData clipB = ClipData.newPlainText(string, deviceCode.userCode);
                        manager.setPrimaryClip(clipB);
                        // Below API 33 a toast confirms the copy; from Android 13 the system shows
                        // its own clipboard confirmation.
                        if (Build.VERSION.SDK_INT < 33) {
                            Toast.makeText(activity, 2131820748, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;

            case 4:
                // Clearing deviceCode before polling makes polling start without the old code,
                // whereas kind 5 keeps it.
                activity.deviceCode = null;
                activity.startPolling();
                return;

            case 5:
                int unused3 = PremiumActivity.STATUS_UNSPECIFIED;
                activity.startPolling();
                return;

            default:
                int unused4 = PremiumActivity.STATUS_UNSPECIFIED;
                i.g_2 dialogBuilder = new i.g_2(activity);
                dialogBuilder.a(2131820784);
                i.c_2 drop = dialogBuilder.a;
                drop.f = drop.a.getText(2131820782);
                // The confirm button's listener acts on the activity; the negative button has no
                // listener.
                ConfirmClickListener listenerB = new ConfirmClickListener(activity, 1);
                dialogBuilder.setPositiveButton(2131820781, listenerB).setNegativeButton(2131820788, null).b();
                return;
        }
    }
}
