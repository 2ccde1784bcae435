// Stand-in for the 3D engine's platform: the drawing surface, the track's
// width and the renderer's bump, which it only records.
package unnamed;

public final class Platform {
   public int width;
   public int bounces;

   public static Platform getSurface() {
      return new Platform();
   }

   public final void bounce(float position, int strength) {
      ++this.bounces;
   }
}
