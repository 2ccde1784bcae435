/*
 * Integer absolute value; Integer.MIN_VALUE comes back unchanged because its negation overflows.
 */
package unnamed;

public final class MathUtil {
   public static int magnitude(int value) {
      return value < 0 ? -value : value;
   }
}
