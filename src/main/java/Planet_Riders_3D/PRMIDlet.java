/*
 * Starts the game on the first startApp by showing a GameScreen and starting a frame loop on its
 * own thread. Each pass of the loop polls keys, paints either the pause screen or a full frame,
 * then sleeps. The loop ends once AppState.exiting is set. destroyApp sets that flag and waits for
 * the thread to end before releasing the screen.
 */
package Planet_Riders_3D;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import unnamed.AppState;
import unnamed.GameScreen;

public final class PRMIDlet extends MIDlet implements Runnable {
   public static final long FRAME = 50L;
   public GameScreen screen;
   private Thread loop;

   protected final void startApp() {
      // Later startApp calls, such as after a pause, keep the existing screen and thread.
      if(this.screen == null) {
         this.screen = new GameScreen(this);
         Display.getDisplay(this).setCurrent(this.screen);
         this.loop = new Thread(this);
         this.loop.start();
      }

   }

   protected final void pauseApp() {
      this.pause();
   }

   protected final void destroyApp(boolean unconditional) {
      AppState.exiting = true;
      try {
         this.loop.join();
      } catch (InterruptedException e) {
      }

      this.screen.release();
   }

   public final void pause() {
      this.screen.suspend();
   }

   public final void resume() {
      this.screen.resume();
   }

   public final void run() {
      while(!AppState.exiting) {
         this.screen.pollKeys();
         if(this.screen.paused) {
            this.screen.paintPauseScreen();
         } else {
            this.screen.renderFrame();
         }

         try {
            // The sleep comes after the frame's work, so one pass takes that work time plus 50 ms.
            Thread.sleep(FRAME);
         } catch (InterruptedException e) {
         }
      }

   }
}
