/*
 * Track marker with an offset, a lane value and a kind, as WorldTest builds them.
 */
package unnamed;

public final class Marker {
   public float offset;
   public int laneY;
   public int kind;
}
