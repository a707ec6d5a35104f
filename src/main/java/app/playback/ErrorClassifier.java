/*
 * Maps a player error code, plus an optional HTTP status, to a coarse PlaybackError category, and
 * computes exponential retry delays. classify tests fixed code values in a set order. Only code
 * 2004 looks at the HTTP status. Codes inside errorCodeRange fall through to DECODER. The static
 * initializer fills supportedSchemes with eight URI scheme names and builds that range once, when
 * the class loads.
 */
package app.playback;

import kotlin.collections.MapsKt;

import java.util.LinkedHashSet;

import kotlin.ranges.RangesKt;

import ranges.NumberProgression;
import ranges.NumberRange;

public abstract class ErrorClassifier {
   public static final LinkedHashSet supportedSchemes;
   public static final NumberRange errorCodeRange;

   static {
      String[] var0 = new String[]{"http", "https", "rtsp", "udp", "file", "content", "asset", "data"};
      // The set is sized for the eight names so it does not grow while it is filled.
      LinkedHashSet var1 = new LinkedHashSet<>(MapsKt.mapCapacity(8));
      for (int i = 0; i < 8; i++) {
         var1.add(var0[i]);
      }
      supportedSchemes = var1;
      // Inclusive range 4001..4006 with step 1, which classify reports as DECODER.
      errorCodeRange = new NumberRange(4001, 4006, 1);
   }

   /**
    * Starts at one second and doubles per attempt, with the attempt clamped to 0..20 and the
    * result capped at maxDelayMs. With attempt 3 and a cap of 10000 the result is min(8000, 10000)
    * = 8000; attempt 5 gives 32000, capped to 10000; a negative attempt acts as 0 and gives 1000.
    */
   public static long backoffDelay(int attempt, long maxDelayMs) {
      return Math.min(1000L << RangesKt.coerceIn(attempt, 0, 20), maxDelayMs);
   }

   /**
    * Checks in order: 1002, then 2004 with HTTP refinement, then the connection, malformed and
    * unsupported groups, and last the decoder range; anything else is OTHER.
    */
   public static PlaybackError classify(int errorCode, Integer httpStatus) {
      if (errorCode == 1002) {
         return PlaybackError.BEHIND_LIVE;
      } else {
         PlaybackError var10000;
         if (errorCode == 2004) {
            var10000 = PlaybackError.SERVER;
            // With no status, 2004 stays SERVER.
            if (httpStatus == null) {
               return var10000;
            }

            // Client errors other than timeouts and rate limiting are refusals.
            if (httpStatus.intValue() != 408 && httpStatus.intValue() != 429 && httpStatus.intValue() < 500) {
               NumberProgression clientErrors = new NumberRange(400, 499, 1);
               int status = httpStatus;
               // The guard above already leaves only statuses below 500 other than 408 and 429, so
               // only 400..499 becomes REFUSED. 404 gives REFUSED, while 429 and 302 stay SERVER.
               if (400 <= status && status <= clientErrors.last) {
                  var10000 = PlaybackError.REFUSED;
               }
            }

            return var10000;
         } else if (errorCode != 2000 && errorCode != 2001 && errorCode != 2002 && errorCode != 2008 && errorCode != 1003) {
            // Codes 3001 and 3002 count as MALFORMED.
            if (errorCode != 3001 && errorCode != 3002) {
               // Codes 3003, 3004 and 2003 count as UNSUPPORTED.
               if (errorCode != 3003 && errorCode != 3004 && errorCode != 2003) {
                  var10000 = PlaybackError.OTHER;
                  // Codes 2005, 2006 and 2007 skip the range test and stay OTHER.
                  if (errorCode != 2005 && errorCode != 2006 && errorCode != 2007) {
                     NumberProgression var2 = errorCodeRange;
                     int first = var2.first;
                     if (errorCode <= var2.last && first <= errorCode) {
                        return PlaybackError.DECODER;
                     }
                  }

                  return var10000;
               } else {
                  return PlaybackError.UNSUPPORTED;
               }
            } else {
               return PlaybackError.MALFORMED;
            }
         } else {
            return PlaybackError.CONNECTION;
         }
      }
   }
}
