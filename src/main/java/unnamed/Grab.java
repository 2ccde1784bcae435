/*
 * Short-lived tether from one creature to the nearest one at or behind it, shown by adding a beam
 * group that holds both to the world group. advance reports the catch through grabbed only on its
 * first call. isAlive holds until the summed age reaches LIFETIME ms, and release takes the beam
 * back out of the world.
 */
package unnamed;

public final class Grab {
   public static final long LIFETIME = 1000L;
   private Group world;
   private Group beam = new Group();
   private Creature target;
   private Creature caught;
   private long age;

   public Grab(Group world, Group owner, int ax, int ay, int az, int tier, Creature[] creatures, int index) {
      this.world = world;
      this.beam.add(owner);
      float nearest = Float.MAX_VALUE;

      for(int i = 0; i < creatures.length; ++i) {
         float distance = creatures[index].position - creatures[i].position;
         // Distance is this creature's position minus the other's, so only creatures that are not
         // ahead count, and strict < keeps the first of equal distances. A grabber at 0.55 picks a
         // rival at 0.5 (0.05) over one at 0.4 (0.15).
         if(i != index && distance >= 0.0F && distance < nearest) {
            nearest = distance;
            this.target = creatures[i];
         }
      }

      this.beam.add(this.target.group);
      world.add(this.beam);
   }

   public final void advance(long ms) {
      this.caught = this.age == 0L ? this.target : null;
      this.age += ms;
   }

   public final boolean isAlive() {
      return this.age < LIFETIME;
   }

   public final Creature grabbed() {
      return this.caught;
   }

   public final void release() {
      this.world.remove(this.beam);
   }
}
