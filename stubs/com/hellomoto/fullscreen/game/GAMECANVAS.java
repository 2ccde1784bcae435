// Stand-in for Motorola's (hellomoto) full-screen GameCanvas: a GameCanvas that
// hands the host's key events to KEYPRESSED, KEYRELEASED and KEYREPEATED.
package com.hellomoto.fullscreen.game;

import javax.microedition.lcdui.game.GameCanvas;

public abstract class GAMECANVAS extends GameCanvas {
   public GAMECANVAS(boolean suppressKeyEvents) {
      super(suppressKeyEvents);
   }

   protected void keyPressed(int key) {
      this.KEYPRESSED(key);
   }

   protected void keyReleased(int key) {
      this.KEYRELEASED(key);
   }

   protected void keyRepeated(int key) {
      this.KEYREPEATED(key);
   }

   public abstract void KEYPRESSED(int key);

   public abstract void KEYRELEASED(int key);

   public abstract void KEYREPEATED(int key);
}
