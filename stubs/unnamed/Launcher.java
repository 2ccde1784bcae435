// Stand-in for the 3D engine's weapon launcher: records each shot, draws none.
package unnamed;

public final class Launcher {
   public int shots;
   public int lastAmmoType;

   public final void fire(float position, int lane, float power, long ms, int x, int y, int z, int ammoType, int tier) {
      ++this.shots;
      this.lastAmmoType = ammoType;
   }
}
