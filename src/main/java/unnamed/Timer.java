/*
 * Static millisecond counter; in WorldTest, markers set it to 2000 and updates count it down.
 */
package unnamed;

public final class Timer {
   public static long remaining;
}
