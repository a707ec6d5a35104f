/*
 * Two stream kinds, plus a shared resolver and a shared URL-to-type cache that PlaybackController
 * reads under a lock.
 */
package app.playback;

import detection.StreamTypeResolver;

public enum StreamType {
   HLS,
   PROGRESSIVE;

   public static final StreamTypeResolver resolver = new StreamTypeResolver(19);
   /**
    * Access order true makes get move the entry to the end, giving least-recently-used eviction.
    */
   public static final StreamTypeCache urlTypeCache = new StreamTypeCache(16, 0.75F, true);
}
