/*
 * Static marker list for the current track; WorldTest sets it or sets it to null.
 */
package unnamed;

public final class Level {
   public static Marker[] markers;
}
