package ranges;

/**
 * A closed int range: the progression from first to last.
 */
public final class NumberRange extends NumberProgression {
   public NumberRange(int first, int last, int step) {
      super(first, last, step);
   }
}
