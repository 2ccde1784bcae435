/*
 * Static drawing helpers around one shared Graphics and screen size, both set by init, which must
 * run before clear or any drawing. The x passed to drawImage and fillRect is an offset from the
 * screen centre, width >> 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Draw {
   public static Graphics graphics;
   public static int width;
   public static int height;
   public static int background;

   public static void init(Graphics g, int w, int h) {
      graphics = g;
      width = w;
      height = h;
   }

   public static void setBackground(int rgb) {
      background = rgb;
   }

   public static void clear() {
      graphics.setColor(background);
      graphics.fillRect(0, 0, width, height);
   }

   public static void drawImage(Image image, int x, int y, int mode) {
      // The image is centred on the shifted x: with width 176 and x -20, its centre lands at 68.
      graphics.drawImage(image, (width >> 1) + x, y, Graphics.TOP | Graphics.HCENTER);
   }

   public static void fillRect(int x, int y, int w, int h, int mode) {
      graphics.fillRect((width >> 1) + x, y, w, h);
   }
}
