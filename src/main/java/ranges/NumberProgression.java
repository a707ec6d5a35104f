package ranges;

import kotlin.ranges.IntProgression;

/**
 * Kotlin's IntProgression with its bounds as fields, as ErrorClassifier reads them.
 */
public class NumberProgression {
   public final int first;
   public final int last;

   public NumberProgression(int start, int endInclusive, int step) {
      IntProgression progression = IntProgression.Companion.fromClosedRange(start, endInclusive, step);
      this.first = progression.getFirst();
      this.last = progression.getLast();
   }
}
