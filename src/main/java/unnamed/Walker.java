/*
 * Rival racer. Its tick saves the previous position and lane, clears the per-frame collided and
 * hit flags, and moves lane toward targetLane by ms/4 without overshooting. It then advances by
 * power.
 */
package unnamed;

public final class Walker extends Creature {
   public int ammoType;

   public final void tick(long ms) {
      this.prevPosition = this.position;
      this.prevLane = this.lane;
      this.collided = false;
      this.hit = false;
      // 100 ms gives a step of 25, so lane 0 aiming for 100 reaches 25.
      int step = (int)(ms >> 2);
      if(MathUtil.magnitude(this.targetLane - this.lane) <= step) {
         this.lane = this.targetLane;
      } else if(this.targetLane > this.lane) {
         this.lane += step;
      } else {
         this.lane -= step;
      }

      this.aligned = this.lane == this.targetLane;
      this.velocity.z = (int)(this.power * 4096.0F);
      this.stepForward(ms);
   }
}
