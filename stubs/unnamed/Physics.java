// Stand-in for the 3D engine's physics: simulates nothing, keeps its state.
package unnamed;

public final class Physics {
   public boolean paused;
   public boolean released;

   public final void pause() {
      this.paused = true;
   }

   public final void resume() {
      this.paused = false;
   }

   public final void release() {
      this.released = true;
   }
}
