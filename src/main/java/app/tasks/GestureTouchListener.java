/*
 * Passes each touch on a MainActivity view to a GestureDetector. The event counts as consumed only
 * when the detector returns true, so unhandled touches go on to the view's other handling.
 */
package app.tasks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.elrizo.phone.MainActivity;

/** Forwards MainActivity touch events to a gesture detector. */
public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int unused = MainActivity.STATE_KEY;
        return this.detector.onTouchEvent(event);
    }
}
