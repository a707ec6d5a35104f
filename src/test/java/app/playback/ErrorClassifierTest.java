/*
 * Pins ErrorClassifier's mapping from a playback error code and an optional HTTP status to a
 * PlaybackError kind. It also pins its retry delay, which backoffDelay computes from an attempt
 * number and a cap in milliseconds.
 */
package app.playback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrorClassifierTest {
   @Test
   public void badHttpStatusIsRefusedOnlyForClientErrors() {
      assertEquals(PlaybackError.REFUSED, ErrorClassifier.classify(2004, 404));
      assertEquals(PlaybackError.REFUSED, ErrorClassifier.classify(2004, 400));
      assertEquals(PlaybackError.SERVER, ErrorClassifier.classify(2004, 408));
      assertEquals(PlaybackError.SERVER, ErrorClassifier.classify(2004, 429));
      assertEquals(PlaybackError.SERVER, ErrorClassifier.classify(2004, 503));
      assertEquals(PlaybackError.SERVER, ErrorClassifier.classify(2004, null));
   }

   @Test
   public void codeFamiliesMapToTheirKinds() {
      assertEquals(PlaybackError.BEHIND_LIVE, ErrorClassifier.classify(1002, null));
      // 1003 joins the 2000-range connection codes, while 1002 alone maps to BEHIND_LIVE.
      for (int code : new int[]{2000, 2001, 2002, 2008, 1003}) {
         assertEquals(PlaybackError.CONNECTION, ErrorClassifier.classify(code, null));
      }
      assertEquals(PlaybackError.MALFORMED, ErrorClassifier.classify(3001, null));
      assertEquals(PlaybackError.MALFORMED, ErrorClassifier.classify(3002, null));
      for (int code : new int[]{3003, 3004, 2003}) {
         // The 200 status does not change the kind for these codes.
         assertEquals(PlaybackError.UNSUPPORTED, ErrorClassifier.classify(code, 200));
      }
      for (int code = 4001; code <= 4006; code++) {
         assertEquals(PlaybackError.DECODER, ErrorClassifier.classify(code, null));
      }
      // Codes next to each mapped family, such as 4000 and 4007 around the decoder range, fall
      // through to OTHER.
      for (int code : new int[]{2005, 2006, 2007, 4000, 4007, 1000}) {
         assertEquals(PlaybackError.OTHER, ErrorClassifier.classify(code, null));
      }
   }

   @Test
   public void backoffDoublesFromOneSecondUpToTheCap() {
      // The delay is 1000 << attempt, then capped. A negative attempt acts as zero, attempt 3
      // gives 8000, and attempt 5 would give 32000 but the 30000 cap wins.
      assertEquals(1000L, ErrorClassifier.backoffDelay(-5, 60000L));
      assertEquals(1000L, ErrorClassifier.backoffDelay(0, 60000L));
      assertEquals(8000L, ErrorClassifier.backoffDelay(3, 60000L));
      assertEquals(30000L, ErrorClassifier.backoffDelay(5, 30000L));
      // The shift stops at 20, so a huge attempt neither overflows nor goes negative.
      assertEquals(1000L << 20, ErrorClassifier.backoffDelay(Integer.MAX_VALUE, Long.MAX_VALUE));
      assertEquals(60000L, ErrorClassifier.backoffDelay(1000, 60000L));
   }
}
