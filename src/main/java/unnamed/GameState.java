/*
 * Global statics shared by the screen, the scenes and the tests. initState gives six fresh false
 * load flags and clears allLoaded and physicsActive. shutdown drops scenes, flags, text bank,
 * physics, renderer and surface. It keeps screen, gui, midlet, graphics, font and sizes.
 */
package unnamed;

import Planet_Riders_3D.PRMIDlet;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameState {
   public static GameScreen screen;
   public static int menuState;
   public static TextBank textBank;
   public static int language;
   public static Font font;
   public static Graphics graphics;
   public static Platform surface;
   public static Renderer renderer;
   public static int screenWidth;
   public static int screenHeight;
   public static int quarterHeight;
   public static Physics physics;
   public static PRMIDlet midlet;
   public static GuiController gui;
   public static Scene[] scenes;
   public static boolean[] loadedFlags;
   public static boolean allLoaded;
   public static boolean physicsActive;

   public static void initState() {
      loadedFlags = new boolean[6];
      allLoaded = false;
      physicsActive = false;
   }

   public static void shutdown() {
      scenes = null;
      // loadedFlags is null afterwards, so initState must run again before anything indexes it.
      loadedFlags = null;
      textBank = null;
      physics = null;
      renderer = null;
      surface = null;
      physicsActive = false;
   }
}
