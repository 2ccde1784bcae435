/*
 * Runs the game's full-screen canvas. The first renderFrame call only flushes. The second builds
 * all shared GameState objects, loads menu images and fonts, and opens scene 5. Later calls pass
 * the polled key bits to the GUI and flush. Key events build a private bitmask that pollKeys
 * merges with the canvas key states. suspend, paintPauseScreen and resume form the pause cycle,
 * driven through the midlet.
 */
package unnamed;

import Planet_Riders_3D.PRMIDlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameScreen extends GameCanvas {
   private PRMIDlet midlet;
   /**
    * Snapshot taken by pollKeys, read by renderFrame and the pause screen; it changes only when
    * pollKeys is called.
    */
   private int keyStates;
   /**
    * Bits 13 to 23, which lie above every GameCanvas key-state bit, so the two masks can be ORed
    * without clashing.
    */
   private int pressedKeys;
   public boolean firstFrame = true;
   /**
    * Guards the one-time setup in renderFrame so it runs exactly once.
    */
   public boolean initialized = false;
   /**
    * Set by suspend and cleared by resume; while true the loading callback draws nothing.
    */
   public boolean paused = false;
   /**
    * Records that FIRE went down on the pause screen, so resuming waits for its release.
    */
   private boolean pauseKeyHeld = false;

   public GameScreen(PRMIDlet midlet) {
      super(false);
      this.midlet = midlet;
      this.setFullScreenMode(true);
      GameState.screen = this;
   }

   /**
    * Synchronized with pollKeys, so keyStates cannot change partway through a frame.
    */
   public final synchronized void renderFrame() {
      // The first call only shows an empty buffer; setup waits until the second call.
      if(this.firstFrame) {
         this.firstFrame = false;
         this.flushGraphics();
         return;
      }
      // Setup order matters: graphics, screen size and surface must exist before Draw.init, the
      // Renderer and the GUI use them.
      if(!this.initialized) {
         GameState.menuState = 0;
         GameState.textBank = new TextBank();
         GameState.textBank.setLanguage(GameState.language);
         GameState.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
         GameState.graphics = this.getGraphics();
         GameState.surface = Platform.getSurface();
         GameState.renderer = new Renderer(GameState.surface);
         GameState.renderer.setEnabled(true);
         GameState.screenWidth = this.getWidth();
         GameState.screenHeight = this.getHeight();
         // For example, a 208-pixel-high screen gives 52, the vertical centre line of the loading
         // indicator.
         GameState.quarterHeight = GameState.screenHeight >> 2;
         GameState.physics = new Physics();
         GameState.midlet = this.midlet;
         Assets.load();
         ImageLoader.setScreenSize(this.getWidth(), this.getHeight());
         Draw.init(GameState.graphics, GameState.screenWidth, GameState.screenHeight);
         Draw.setBackground(61455);
         GameState.graphics.setFont(GameState.font);
         GameState.initState();
         GameState.gui = new GuiController(this.midlet, this, new Callback() {
            // Index of the highlighted segment; it cycles 0, 1, 2, 0 across calls.
            public int slot = 0;

            // Animated three-segment loading indicator
            public final void call() {
               if(!GameScreen.this.paused) {
                  GameState.graphics.setColor(0);

                  // Boxes are spaced a ninth of the width apart, starting a third in. For width
                  // 176 they sit at x 62, 81 and 100, each 15 wide.
                  for(int i = 0; i < 3; ++i) {
                     GameState.graphics.fillRect(GameState.screenWidth / 3 + 4 + GameState.screenWidth / 9 * i, GameState.quarterHeight - 2, GameState.screenWidth / 9 - 4, 4);
                  }

                  GameState.graphics.setColor(849099);
                  // The highlight is inset one pixel from its box, so a dark border stays around
                  // it.
                  GameState.graphics.fillRect(GameState.screenWidth / 3 + 5 + GameState.screenWidth / 9 * this.slot, GameState.quarterHeight - 1, GameState.screenWidth / 9 - 5, 3);
                  ++this.slot;
                  if(this.slot > 2) {
                     this.slot = 0;
                  }

               }
            }
         });
         // Indexes into this array are the scene numbers used elsewhere; 5 is the first scene
         // shown.
         GameState.scenes = new Scene[10];
         GameState.scenes[0] = new TitleScene();
         GameState.scenes[1] = new MenuScene();
         GameState.scenes[2] = new OptionsScene();
         GameState.scenes[3] = new IntroScene();
         GameState.scenes[4] = new RaceScene();
         GameState.scenes[5] = new HelpScene();
         GameState.scenes[6] = new ResultScene();
         GameState.scenes[7] = new PauseScene();
         GameState.scenes[8] = new CreditsScene();
         GameState.scenes[9] = new LoadingScene();
         Sprites.softScroll = ImageLoader.loadImage("/Planet_Riders_3D/content/interface/soft_scroll.png");
         MenuImages.deckel = ImageLoader.loadImageSized("/Planet_Riders_3D/content/interface/menu/menu_deckel.png", ImageLoader.scale(130), 41);
         MenuImages.width = MenuImages.deckel.getWidth();
         MenuImages.button1 = ImageLoader.loadImageSized("/Planet_Riders_3D/content/interface/menu/button_1.png", ImageLoader.scale(39), 9);
         MenuImages.button2 = ImageLoader.loadImageSized("/Planet_Riders_3D/content/interface/menu/button_2.png", ImageLoader.scale(39), 9);
         MenuImages.selectHighlight = ImageLoader.loadImageSized("/Planet_Riders_3D/content/interface/menu/select_highlight.png", ImageLoader.scale(116), 12);
         MenuImages.balkenUnten = ImageLoader.loadImageSized("/Planet_Riders_3D/content/interface/menu/balken_unten.png", ImageLoader.scale(176), 22);
         MenuImages.bracketArrows = new Image[8];
         MenuImages.bracketArrows[0] = ImageLoader.loadImage("/Planet_Riders_3D/content/interface/menu/klammer_pfeil_0.png");
         MenuImages.bracketArrows[1] = ImageLoader.loadImage("/Planet_Riders_3D/content/interface/menu/klammer_pfeil_1.png");
         MenuImages.bracketArrows[2] = ImageLoader.loadImage("/Planet_Riders_3D/content/interface/menu/klammer_pfeil_2.png");
         MenuImages.bracketArrows[3] = ImageLoader.loadImage("/Planet_Riders_3D/content/interface/menu/klammer_pfeil_3.png");
         MenuImages.bracketArrows[4] = ImageLoader.loadImage("/Planet_Riders_3D/content/interface/menu/klammer_pfeil_4.png");
         MenuImages.bracketArrows[5] = ImageLoader.loadImage("/Planet_Riders_3D/content/interface/menu/klammer_pfeil_5.png");
         MenuImages.bracketArrows[6] = ImageLoader.loadImage("/Planet_Riders_3D/content/interface/menu/klammer_pfeil_6.png");
         MenuImages.bracketArrows[7] = ImageLoader.loadImage("/Planet_Riders_3D/content/interface/menu/klammer_pfeil_7.png");
         FontLoader.init(GameState.graphics);
         FontLoader.load("/Planet_Riders_3D/content/interface/font700_2.png");
         FontLoader.load("/Planet_Riders_3D/content/interface/font700.png");
         FontLoader.load("/Planet_Riders_3D/content/interface/font700_3.png");
         FontLoader.setStyle(10, 0);
         FontLoader.setStyle(10, 1);
         FontLoader.setStyle(10, 2);
         FontLoader.setMetric(0, 0);
         FontLoader.setMetric(0, 1);
         FontLoader.setMetric(0, 2);
         // allLoaded stays true only if all six loadedFlags entries are already set.
         GameState.allLoaded = true;

         for(int i = 0; i < 6; ++i) {
            if(!GameState.loadedFlags[i]) {
               GameState.allLoaded = false;
            }
         }

         GameState.gui.setScene(GameState.scenes[5]);
         this.initialized = true;
      }

      // Runs on every call after setup, including the one that did the setup.
      GameState.gui.update(this.keyStates);
      this.flushGraphics();
   }

   /**
    * During exit the midlet is not paused, so shutdown is not interrupted.
    */
   public final void hideNotify() {
      if(!AppState.exiting) {
         this.midlet.pause();
      }

   }

   /**
    * Physics is paused only when it exists and is active; the current scene is paused only when
    * one is set.
    */
   public final void suspend() {
      this.paused = true;
      if(GameState.physics != null && GameState.physicsActive) {
         GameState.physics.pause();
      }

      if(GameState.gui != null && GameState.gui.current != null) {
         GameState.gui.current.pause();
      }

   }

   /**
    * Clears the screen to black and draws a two-line prompt in white. Language values outside 0 to
    * 4 get only the black screen.
    */
   public final void paintPauseScreen() {
      GameState.graphics.setColor(0);
      GameState.graphics.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
      GameState.graphics.setColor(16777215);
      switch(GameState.language) {
      case 0:
         GameState.graphics.drawString("Dr\u00fccke 5", 0, (GameState.screenHeight >> 1) - 10, 0);
         GameState.graphics.drawString("zum weiterspielen!", 0, (GameState.screenHeight >> 1) + 10, 0);
         break;
      case 1:
         GameState.graphics.drawString("Press 5", 0, (GameState.screenHeight >> 1) - 10, 0);
         GameState.graphics.drawString("to continue!", 0, (GameState.screenHeight >> 1) + 10, 0);
         break;
      case 2:
         GameState.graphics.drawString("Appuyer 5", 0, (GameState.screenHeight >> 1) - 10, 0);
         GameState.graphics.drawString("pour continuer!", 0, (GameState.screenHeight >> 1) + 10, 0);
         break;
      case 3:
         GameState.graphics.drawString("Prema 5", 0, (GameState.screenHeight >> 1) - 10, 0);
         GameState.graphics.drawString("per continuare!", 0, (GameState.screenHeight >> 1) + 10, 0);
         break;
      case 4:
         GameState.graphics.drawString("Pulsar 5", 0, (GameState.screenHeight >> 1) - 10, 0);
         GameState.graphics.drawString("para continuar!", 0, (GameState.screenHeight >> 1) + 10, 0);
      }

      // Resume once the key has been pressed and released again
      if((this.keyStates & FIRE_PRESSED) != 0) {
         this.pauseKeyHeld = true;
      }

      if(this.pauseKeyHeld && (this.keyStates & FIRE_PRESSED) == 0) {
         this.pauseKeyHeld = false;
         this.midlet.resume();
      }

      this.flushGraphics();
   }

   /**
    * Undoes suspend in the same order, then blanks the screen so no pause text is left.
    */
   public final void resume() {
      if(GameState.physics != null && GameState.physicsActive) {
         GameState.physics.resume();
      }

      if(GameState.gui != null && GameState.gui.current != null) {
         GameState.gui.current.resume();
      }

      this.paused = false;
      GameState.graphics.setColor(0);
      GameState.graphics.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
      this.flushGraphics();
   }

   /**
    * Physics is released only while active; GameState.shutdown runs before the current scene is
    * stopped.
    */
   public final void release() {
      Assets.release();
      if(GameState.physicsActive) {
         GameState.physics.release();
      }

      GameState.shutdown();
      GameState.gui.current.stop();
   }

   /**
    * Repeats just set bits that are already set, so holding a key leaves the mask unchanged.
    */
   public final void keyRepeated(int key) {
      this.keyPressed(key);
   }

   /**
    * A key pressed and released between two polls is missed in pressedKeys, because only its
    * current bit is merged.
    */
   public final synchronized void pollKeys() {
      this.keyStates = this.getKeyStates() | this.pressedKeys;
   }

   public final void keyPressed(int key) {
      if(key == -7) {
         // Each device key code maps to one bit, from 8192 for -7 up to 8388608 for KEY_NUM9.
         this.pressedKeys |= 8192;
      }

      if(key == -6) {
         this.pressedKeys |= 16384;
      }

      if(key == KEY_NUM1) {
         this.pressedKeys |= 32768;
      }

      if(key == KEY_NUM3) {
         this.pressedKeys |= 65536;
      }

      if(key == KEY_NUM0) {
         this.pressedKeys |= 131072;
      }

      if(key == -11) {
         this.pressedKeys |= 262144;
      }

      if(key == -8) {
         this.pressedKeys |= 524288;
      }

      if(key == -13) {
         this.pressedKeys |= 1048576;
      }

      if(key == -14) {
         this.pressedKeys |= 2097152;
      }

      if(key == KEY_NUM7) {
         this.pressedKeys |= 4194304;
      }

      if(key == KEY_NUM9) {
         this.pressedKeys |= 8388608;
      }

   }

   /**
    * Clears the bit that keyPressed set for the same key. Each mask is the complement of that bit:
    * -8193 equals ~8192 and clears only bit 13.
    */
   public final void keyReleased(int key) {
      if(key == -7) {
         this.pressedKeys &= -8193;
      }

      if(key == -6) {
         this.pressedKeys &= -16385;
      }

      if(key == KEY_NUM1) {
         this.pressedKeys &= -32769;
      }

      if(key == KEY_NUM3) {
         this.pressedKeys &= -65537;
      }

      if(key == KEY_NUM0) {
         this.pressedKeys &= -131073;
      }

      if(key == -11) {
         this.pressedKeys &= -262145;
      }

      if(key == -8) {
         this.pressedKeys &= -524289;
      }

      if(key == -13) {
         this.pressedKeys &= -1048577;
      }

      if(key == -14) {
         this.pressedKeys &= -2097153;
      }

      if(key == KEY_NUM7) {
         this.pressedKeys &= -4194305;
      }

      if(key == KEY_NUM9) {
         this.pressedKeys &= -8388609;
      }

   }
}
