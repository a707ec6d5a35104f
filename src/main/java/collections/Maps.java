package collections;

import kotlin.collections.MapsKt;

/**
 * Kotlin's map sizing rule, under the name ErrorClassifier calls.
 */
public final class Maps {
   private Maps() {
   }

   // The initial capacity that holds expectedSize entries without a rehash.
   public static int mapCapacity(int expectedSize) {
      return MapsKt.mapCapacity(expectedSize);
   }
}
