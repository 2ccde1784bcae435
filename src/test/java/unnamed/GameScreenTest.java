/*
 * Drives a GameScreen frame by frame on a headless MicroEmulator device, without the MIDlet's loop
 * thread. It checks start-up, scene changes with their loading indicator, pause and resume with
 * fire, key delivery to the GUI, and release. Each test starts from a screen that has already
 * rendered two frames.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Planet_Riders_3D.PRMIDlet;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameScreenTest {
   private PRMIDlet midlet;
   private GameScreen screen;

   @BeforeClass
   public static void device() {
      // Starts the headless emulator once, so lcdui classes such as Display and Image work in
      // tests.
      Headless.main(new String[0]);
   }

   @Before
   public void startGame() {
      AppState.exiting = false;
      // The screen is wired up by hand instead of through startApp, so no frame thread runs and
      // each test decides exactly which frames happen.
      midlet = new PRMIDlet();
      screen = new GameScreen(midlet);
      midlet.screen = screen;
      Display.getDisplay(midlet).setCurrent(screen);
      // Two frames are needed because the run is only built on the second one, as the next test
      // shows.
      screen.renderFrame();
      screen.renderFrame();
   }

   @Test
   public void startUpBuildsTheRunOnTheSecondFrame() {
      GameScreen fresh = new GameScreen(midlet);
      // gui is cleared first, so the null check after one frame proves this screen has not built
      // it yet.
      GameState.gui = null;
      fresh.renderFrame();
      assertNull(GameState.gui);
      fresh.renderFrame();
      assertTrue(fresh.initialized);
      assertEquals(10, GameState.scenes.length);
      assertSame(GameState.scenes[5], GameState.gui.current);
      assertTrue(GameState.gui.current.isActive());
      assertEquals(61455, Draw.background);
      assertEquals(ImageLoader.scale(130), MenuImages.width);
      assertEquals(3, FontLoader.fonts.size());
   }

   @Test
   public void loadingIndicatorMovesOnEachSceneChange() {
      Image image = Image.createImage(GameState.screenWidth, GameState.screenHeight);
      // Redirects drawing into an off-screen image so pixels can be read back.
      GameState.graphics = image.getGraphics();
      int y = GameState.quarterHeight;
      int third = GameState.screenWidth / 3;
      int ninth = GameState.screenWidth / 9;
      GameState.gui.setScene(GameState.scenes[1]);
      // After the first change, the lit pixel sits one ninth of the width to the right of third +
      // 8, and the base point is black.
      assertEquals(849099, pixel(image, third + 8 + ninth, y));
      assertEquals(0, pixel(image, third + 8, y));
      GameState.gui.setScene(GameState.scenes[2]);
      // After the second change it moves a further ninth and the previous point is black again;
      // the old scene is stopped and the new one is running.
      assertEquals(849099, pixel(image, third + 8 + 2 * ninth, y));
      assertEquals(0, pixel(image, third + 8 + ninth, y));
      assertFalse(GameState.scenes[1].active);
      assertTrue(GameState.scenes[2].isActive());
   }

   @Test
   public void pauseAndResumeWithFire() {
      AppState.exiting = true;
      // hideNotify while exiting must not pause.
      screen.hideNotify();
      assertFalse(screen.paused);
      AppState.exiting = false;
      // With physics running, hiding the screen pauses the screen, the physics and the current
      // scene together.
      GameState.physicsActive = true;
      screen.hideNotify();
      assertTrue(screen.paused);
      assertTrue(GameState.physics.paused);
      assertFalse(GameState.gui.current.isActive());
      DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
      // The key goes through the emulator's display so it follows the normal event path; holding
      // fire alone does not resume.
      display.keyPressed(screen.getKeyCode(Canvas.FIRE));
      screen.pollKeys();
      screen.paintPauseScreen();
      assertTrue(screen.paused);
      display.keyReleased(screen.getKeyCode(Canvas.FIRE));
      // Resuming happens after fire is released, within two poll-and-paint frames.
      for(int frame = 0; frame < 2; ++frame) {
         screen.pollKeys();
         screen.paintPauseScreen();
      }

      assertFalse(screen.paused);
      assertFalse(GameState.physics.paused);
      assertTrue(GameState.gui.current.isActive());
   }

   @Test
   public void keysReachTheGui() {
      int[] codes = {-7, -6, 49, 51, 48, -11, -8, -13, -14, 55, 57};
      for(int i = 0; i < codes.length; ++i) {
         // The i-th key code sets bit 8192 << i in gui.keys, one of bits 13 to 23, and releasing
         // it leaves no bits set.
         int bit = 8192 << i;
         screen.keyPressed(codes[i]);
         screen.pollKeys();
         screen.renderFrame();
         assertEquals(bit, GameState.gui.keys & bit);
         screen.keyReleased(codes[i]);
         screen.pollKeys();
         screen.renderFrame();
         assertEquals(0, GameState.gui.keys);
      }
   }

   @Test
   public void releaseFreesTheRun() {
      GameState.physicsActive = true;
      // physics and the current scene are saved first because release clears the GameState
      // references.
      Physics physics = GameState.physics;
      Scene current = GameState.gui.current;
      screen.release();
      assertNull(Assets.getAnimation("all_antigravs"));
      assertTrue(physics.released);
      assertNull(GameState.scenes);
      assertFalse(current.active);
   }

   private static int pixel(Image image, int x, int y) {
      int[] rgb = new int[1];
      image.getRGB(rgb, 0, 1, x, y, 1, 1);
      return rgb[0] & 0xFFFFFF;
   }
}
