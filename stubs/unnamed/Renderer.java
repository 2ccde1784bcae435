// Stand-in for the 3D engine's renderer: draws nothing, serves as the Engine3D.
package unnamed;

public final class Renderer extends Engine3D {
   public Platform surface;
   public boolean enabled;

   public Renderer(Platform surface) {
      this.surface = surface;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
