package numbers;

import kotlin.ranges.RangesKt;

/**
 * Kotlin's coerceIn for ints, under the name ErrorClassifier calls.
 */
public final class Bounds {
   private Bounds() {
   }

   public static int coerceIn(int value, int minimumValue, int maximumValue) {
      return RangesKt.coerceIn(value, minimumValue, maximumValue);
   }
}
