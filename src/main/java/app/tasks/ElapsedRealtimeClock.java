/*
 * Singleton callable that returns SystemClock.elapsedRealtime(), the milliseconds since boot
 * including deep sleep, boxed as a Long. instance and INSTANCE name the same object.
 */
package app.tasks;

import android.os.SystemClock;

import functions.Call0;
import runtime.BoundReference;

public final class ElapsedRealtimeClock extends BoundReference implements Call0 {
    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);
    public static final ElapsedRealtimeClock instance = INSTANCE;

    @Override
    public final Object call() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }

    public ElapsedRealtimeClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
