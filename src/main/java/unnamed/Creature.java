/*
 * Moving racer state shared by Flare and Walker. position runs along the track and lane across it,
 * with previous values kept for comparing frames. velocity.z is a 12-bit fixed-point speed, so
 * 4096 means one track unit per second.
 */
package unnamed;

public class Creature {
   public float position;
   public float prevPosition;
   public float power;
   public float drain;
   public int lane;
   public int prevLane;
   public int targetLane;
   public int ammo;
   public int maxAmmo;
   public int tier;
   public int charges;
   public int blastCooldown;
   public int grabCooldown;
   public int anchorX;
   public int anchorY;
   public int anchorZ;
   public boolean grabMode;
   public boolean rocketMode;
   public boolean blastMode;
   public boolean toggleMode;
   public boolean collided;
   public boolean hit;
   public boolean stuck;
   public boolean aligned;
   public Group group = new Group();
   public Vector3 target = new Vector3(0, 0, 0);
   public Vector3 velocity = new Vector3(0, 0, 0);
   public Bounds bounds = new Bounds(this);
   public Launcher rocketLauncher = new Launcher();
   public Launcher blastLauncher = new Launcher();

   public final void setFlag(boolean flag) {
      this.stuck = flag;
   }

   /**
    * The span from left to right ends at position and is Bounds.LENGTH long; Bounds.overlaps
    * compares these spans.
    */
   public final float left() {
      return this.position - Bounds.LENGTH;
   }

   public final float right() {
      return this.position;
   }

   /**
    * Adds velocity.z / 4096 units per 1000 ms; with velocity.z 4096 and 10 ms, position grows by
    * 0.01.
    */
   public final void stepForward(long ms) {
      this.position += (float)this.velocity.z * ms / 4096000.0F;
   }

   public final void stepBack(long ms) {
      this.position -= (float)this.velocity.z * ms / 4096000.0F;
   }
}
