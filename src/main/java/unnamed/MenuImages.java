/*
 * Static slots for menu images and the menu width, which GameScreenTest expects to equal
 * ImageLoader.scale(130).
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MenuImages {
   public static Image deckel;
   public static Image button1;
   public static Image button2;
   public static Image selectHighlight;
   public static Image balkenUnten;
   public static Image[] bracketArrows;
   public static int width;
}
