/*
 * Base lifecycle for scenes: onStart activates and unpauses, onFinished and stop deactivate, and
 * pause and resume toggle paused. isActive is true only while started and not paused, and tick
 * does nothing unless overridden.
 */
package unnamed;

public abstract class Scene implements Container, Listener {
   public boolean active;
   public boolean paused;

   public void onStart() {
      this.active = true;
      this.paused = false;
   }

   public void onFinished() {
      this.stop();
   }

   public void stop() {
      this.active = false;
   }

   public void pause() {
      this.paused = true;
   }

   public void resume() {
      this.paused = false;
   }

   public boolean isActive() {
      return this.active && !this.paused;
   }

   public void tick() {
   }
}
