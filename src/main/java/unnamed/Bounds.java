/*
 * Collision test between two creatures. Their spans along the track, each Bounds.LENGTH long and
 * ending at position, must touch. Their lanes must also differ by less than 200.
 */
package unnamed;

public final class Bounds {
   public static final float LENGTH = 0.005F;
   public static final int WIDTH = 200;
   private Creature owner;

   public Bounds(Creature owner) {
      this.owner = owner;
   }

   public final boolean overlaps(Bounds other) {
      return this.owner.left() <= other.owner.right() && other.owner.left() <= this.owner.right() && MathUtil.magnitude(this.owner.lane - other.owner.lane) < WIDTH;
   }
}
