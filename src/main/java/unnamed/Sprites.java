/*
 * Static slot for one shared image, null until something assigns it.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Sprites {
   public static Image softScroll;
}
