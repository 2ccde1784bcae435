/*
 * Holds the current Scene and the latest key bits. setScene stops the old scene, runs the
 * callback, flushes graphics, then starts the new one. update stores the keys, clears the screen
 * through Draw and ticks the current scene, so setScene must be called first.
 */
package unnamed;

import Planet_Riders_3D.PRMIDlet;

public final class GuiController {
   public PRMIDlet midlet;
   public GameScreen screen;
   public Callback callback;
   public Scene current;
   public int keys;

   public GuiController(PRMIDlet midlet, GameScreen screen, Callback callback) {
      this.midlet = midlet;
      this.screen = screen;
      this.callback = callback;
   }

   public final void setScene(Scene scene) {
      if(this.current != null) {
         this.current.stop();
      }

      this.callback.call();
      this.screen.flushGraphics();
      this.current = scene;
      this.current.onStart();
   }

   public final void update(int keys) {
      this.keys = keys;
      Draw.clear();
      this.current.tick();
   }
}
