/*
 * Draws a menu panel whose visible children slide in and out through a frame-driven state machine.
 * enter sizes the panel from its children, then runs states 1, 2 and 3 to slide them in and reach
 * idle state 4. start sends states 5 to 8 to slide them out. Each draw call advances one frame and
 * then draws the shared button image, the bottom bar and up to two extra items. The listener gets
 * onStart when entering and onFinished at the end of the slide-out.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollMenu extends Node {
   /**
    * Static, so every ScrollMenu draws the same button image; states 1 and 7 switch it.
    */
   private static Image buttonImage;
   private int margin;
   private int startX;
   private int width;
   private int height;
   private int screenWidth;
   private int screenHeight;
   private int x;
   private int y;
   private Graphics graphics;
   /**
    * Animation phase: 1 to 3 slide in, 4 is idle, 5 to 8 slide out.
    */
   private byte state;
   /**
    * Pixel offset that the slide states halve or double each frame; state 8 reuses it as a frame
    * countdown.
    */
   private int slideOffset;
   private int timer;
   private Listener listener;
   private int restY;
   private int targetY;
   private int currentY;
   /**
    * Holds two extra items; addItem wraps around, so a third item replaces the first.
    */
   private Item[] items = new Item[2];
   private int nextIndex;

   public ScrollMenu(int margin, int screenWidth, int screenHeight, Graphics graphics) {
      this.screenWidth = screenWidth;
      this.width = screenWidth;
      this.screenHeight = screenHeight;
      this.height = screenHeight;
      this.margin = margin;
      // Layout 0 centres the panel and then falls through to the shared setup. Other layouts leave
      // startX at 0.
      switch(Config.layout) {
      case 0:
         // Subtraction binds tighter than shift: width 176 and image width 130 give (176-130)>>1 =
         // 23.
         this.startX = screenWidth - MenuImages.width >> 1;
      case 1:
      default:
         this.x = this.startX;
         this.y = screenHeight - margin;
         this.graphics = graphics;
         this.listener = null;
         this.state = 4;
         this.nextIndex = 0;
      }
   }

   public final void addItem(Item item) {
      this.items[this.nextIndex] = item;
      ++this.nextIndex;
      if(this.nextIndex >= this.items.length) {
         this.nextIndex = 0;
      }

   }

   private void resetScroll() {
      this.currentY = this.restY;
   }

   public final void draw() {
      // currentY is reset to restY each frame, so the top image always sits at the rest position.
      this.resetScroll();
      if(MenuImages.deckel != null) {
         Draw.drawImage(MenuImages.deckel, 0, this.currentY + this.height - 26 - 4, 12300288);
      }

      graphics.setColor(16711680);
      if(state == 4) {
         graphics.setColor(65280);
      }

      Draw.fillRect(-ImageLoader.scale(46), this.currentY + this.height + 6 + 1 - 4, ImageLoader.scale(6), 1, 12301653);
      Draw.fillRect(ImageLoader.scale(48), this.currentY + this.height + 6 + 1 - 4, ImageLoader.scale(6), 1, 12301653);
      Draw.drawImage(MenuImages.bracketArrows[0], -ImageLoader.scale(46), this.currentY + this.height + 6 + 1 - 4 - (MenuImages.bracketArrows[0].getHeight() >> 1), 12300288);
      Draw.drawImage(MenuImages.bracketArrows[4], ImageLoader.scale(46), this.currentY + this.height + 6 + 1 - 4 - (MenuImages.bracketArrows[4].getHeight() >> 1), 12300288);
      int id;
      Node child;
      // Slide-in / slide-out animation states
      switch(state) {
      // After the delay, the offset becomes the full travel plus the new timer: height 60 gives
      // 70.
      case 1:
         --timer;
         buttonImage = MenuImages.button2;
         if(timer <= 0) {
            state = 2;
            timer = 10;
            slideOffset = this.targetY - this.restY;
            slideOffset += timer;
         }
         break;
      // Halves the offset for ten frames, then sets it to the panel height for the child slide-in.
      case 2:
         slideOffset >>= 1;
         if(timer != 0) {
            --timer;
         } else {
            state = 3;
            slideOffset = this.height;
         }
         break;
      // Children are drawn only in states 3, 4 and 5. Here the n-th visible child is pushed up by
      // n times the offset, so lower entries move farther.
      case 3:
         id = 1;
         switch(Config.layout) {
         case 0:
            for(child = firstChild; child != null; child = child.nextSibling) {
               if(child.isVisible()) {
                  // Rest y of the n-th visible child: each child is one child height below the
                  // previous.
                  int yPos = this.screenHeight - margin + (id - 1) * child.getHeight() - this.height + 4;
                  // Centres each child on the top image, relative to x.
                  child.setX(this.x - (child.getWidth() >> 1) + (MenuImages.width >> 1));
                  child.setY(yPos - slideOffset * id);
                  child.draw();
                  ++id;
               }
            }
            break;
         default:
            break;
         }
         // Halving ends at zero: height 60 runs 60, 30, 15, 7, 3, 1, 0, and the next frame goes
         // idle.
         if(slideOffset == 0) {
            state = 4;
         } else {
            slideOffset >>= 1;
         }
         break;
      // Idle: children are drawn where they were last placed.
      case 4:
         for(child = firstChild; child != null; child = child.nextSibling) {
            if(child.isVisible()) {
               child.draw();
            }
         }
         break;
      // Reverse of state 3: the offset doubles from 1 until it reaches the height (1, 2, 4, ... 64
      // for height 60).
      case 5:
         id = 1;
         switch(Config.layout) {
         case 0:
            for(child = firstChild; child != null; child = child.nextSibling) {
               if(child.isVisible()) {
                  int yPos = this.screenHeight - margin + (id - 1) * child.getHeight() - this.height + 4;
                  child.setX(this.x - (child.getWidth() >> 1) + (MenuImages.width >> 1));
                  child.setY(yPos - slideOffset * id);
                  child.draw();
                  ++id;
               }
            }
            break;
         default:
            break;
         }
         if(slideOffset >= this.height) {
            state = 6;
            timer = 0;
            slideOffset = this.targetY - this.restY;
         } else {
            slideOffset <<= 1;
         }
         break;
      // Enters with the offset equal to the full travel and timer 0. Timer counts up to 5 while
      // the offset holds, then both fall by halving and decrementing until each is zero.
      case 6:
         if(timer >= 5 || slideOffset != this.targetY - this.restY) {
            slideOffset >>= 1;
            if(timer != 0) {
               --timer;
            }
         } else {
            ++timer;
         }

         if(slideOffset == 0 && timer == 0) {
            state = 7;
            timer = 2;
         }
         break;
      // Waits two frames, then swaps the button image back and starts a ten-frame countdown.
      case 7:
         --timer;
         if(timer <= 0) {
            buttonImage = MenuImages.button1;
            state = 8;
            slideOffset = 10;
         }
         break;
      // When the countdown reaches zero, the listener is told the slide-out is done.
      case 8:
         if(slideOffset <= 0) {
            state = 8;
            listener.onFinished();
         } else {
            --slideOffset;
         }
      }

      if(buttonImage != null) {
         Draw.drawImage(buttonImage, 0, this.restY + this.height - 4 - 2, 12300288);
      }

      if(MenuImages.balkenUnten != null) {
         Draw.drawImage(MenuImages.balkenUnten, 0, 0, 12300288);
      }

      if(items[0] != null) {
         items[0].draw();
      }

      if(items[1] != null) {
         items[1].draw();
      }

   }

   public final int getHeight() {
      return this.height;
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getX() {
      return this.x;
   }

   public final int getY() {
      return this.y;
   }

   public final void setX(int x) {
      this.x = x;
   }

   public final void setY(int y) {
      this.y = y;
   }

   public final boolean isVisible() {
      return true;
   }

   /**
    * Children are started before the slide begins, each with the listener passed here; the
    * slide-out starts with offset 1.
    */
   public final void start(Listener listener) {
      Node child;
      for(child = firstChild; child != null; child = child.nextSibling) {
         if(child.isVisible()) {
            child.start(listener);
         }
      }

      this.slideOffset = 1;
      this.state = 5;
   }

   /**
    * Saves the listener used for onStart and onFinished, then sizes and starts the slide-in.
    */
   public final void enter(Listener listener) {
      this.listener = listener;
      switch(Config.layout) {
      case 0:
         this.startX = screenWidth - MenuImages.width >> 1;
      case 1:
      default:
         // Height is rebuilt from the visible children only, plus the bottom bar.
         this.height = 0;

         Node child;
         for(child = firstChild; child != null; child = child.nextSibling) {
            if(child.isVisible()) {
               child.enter(listener);
               this.height += child.getHeight();
            }
         }

         this.height += MenuImages.balkenUnten.getHeight();
         // Rest position is height above the margin: margin 40 and height 60 put restY at -20.
         this.restY = this.margin - this.height;
         this.targetY = this.margin;
         this.slideOffset = this.height - this.margin;
         this.timer = 2;
         buttonImage = MenuImages.button1;
         this.state = 1;
         this.resetScroll();
         // onStart runs before the first frame is drawn.
         this.listener.onStart();
         this.draw();
      }
   }
}
