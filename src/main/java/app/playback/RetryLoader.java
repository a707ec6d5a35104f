/*
 * Holds retry state for reloading media: an attempt counter, the last load time, and a task bound
 * to this loader. RETRY_DELAYS_SEC lists eight delays in seconds, rising from 0 to 240.
 */
package app.playback;

import events.BoundRunnable;

import app.tasks.ActivityActions;
import app.tasks.ElapsedRealtimeClock;
import app.tasks.MediaCodecAdapterFactoryProvider;

public final class RetryLoader {
   public static final int[] RETRY_DELAYS_SEC = {0, 15, 30, 60, 90, 120, 180, 240};
   public final MediaCodecAdapterFactoryProvider dataSource;
   public final ActivityActions callback;
   public final BoundRunnable retryTask;
   public int attempt;
   public long lastLoadTimeMs;

   public RetryLoader(MediaCodecAdapterFactoryProvider dataSource, ActivityActions callback) {
      ElapsedRealtimeClock clock = ElapsedRealtimeClock.instance;
      this.dataSource = dataSource;
      this.callback = callback;
      this.retryTask = new BoundRunnable(this, 15);
   }
}
