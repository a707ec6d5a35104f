/*
 * Releases a temporary orientation lock on the main activity once the sensor reports the device at
 * the matching angle, then stops listening.
 */
package app.tasks;

import android.view.OrientationEventListener;

import com.elrizo.phone.MainActivity;

public final class OrientationChangeListener extends OrientationEventListener {
    public final MainActivity activity;

    public OrientationChangeListener(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int i) {
        MainActivity mainActivity = this.activity;
        // null means no lock is pending, so the listener just turns itself off. true and false
        // select which angle ranges release the lock.
        Boolean bool = mainActivity.rotationLock;
        if (bool != null) {
            boolean zBooleanValue = bool.booleanValue();
            // -1 is ORIENTATION_UNKNOWN, such as when the device lies flat, and it is ignored.
            if (i == -1) {
                return;
            }
            // Release the lock once the device is held in the orientation the lock was aiming for
            if ((!(60 <= i && i < 121) || !zBooleanValue) && ((!(240 <= i && i < 301) || !zBooleanValue) && (zBooleanValue || (31 <= i && i < 330)))) {
                return;
            }
            // Example: with the lock true, 90 or 270 degrees releases it. With the lock false,
            // angles below 31 or from 330 up release it. At 45 the listener keeps waiting.
            mainActivity.rotationLock = null;
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which hands orientation back to the system.
            mainActivity.setRequestedOrientation(-1);
            mainActivity.disableOrientationListener();
            return;
        }
        mainActivity.disableOrientationListener();
    }
}
