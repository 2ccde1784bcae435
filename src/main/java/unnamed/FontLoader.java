/*
 * Static store for font images, plus per-font style and metric numbers keyed by font index. init
 * replaces the Graphics and empties the font list but leaves styles and metrics as they were.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public final class FontLoader {
   public static Graphics graphics;
   public static Vector fonts = new Vector();
   public static Hashtable styles = new Hashtable();
   public static Hashtable metrics = new Hashtable();

   public static void init(Graphics g) {
      graphics = g;
      fonts.removeAllElements();
   }

   public static void load(String path) {
      // A failed load adds null, since ImageLoader.loadImage returns null on IOException.
      fonts.addElement(ImageLoader.loadImage(path));
   }

   public static void setStyle(int style, int font) {
      // The map runs from font to style; a second call for the same font overwrites the first.
      styles.put(new Integer(font), new Integer(style));
   }

   public static void setMetric(int metric, int font) {
      metrics.put(new Integer(font), new Integer(metric));
   }
}
