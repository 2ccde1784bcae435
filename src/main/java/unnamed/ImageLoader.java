/*
 * Loads images from resources and scales sizes against a 176-pixel-wide reference; setScreenSize
 * must run before scale gives useful values.
 */
package unnamed;

import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class ImageLoader {
   public static int screenWidth;
   public static int screenHeight;

   public static void setScreenSize(int width, int height) {
      screenWidth = width;
      screenHeight = height;
   }

   public static int scale(int value) {
      // Integer division truncates: with width 240, scale(130) is 31200 / 176 = 177.
      return value * screenWidth / 176;
   }

   public static Image loadImage(String path) {
      try {
         return Image.createImage(path);
      } catch (IOException e) {
         return null;
      }
   }

   public static Image loadImageSized(String path, int width, int height) {
      Image image = loadImage(path);
      int w = image.getWidth();
      int h = image.getHeight();
      int[] source = new int[w * h];
      image.getRGB(source, 0, w, 0, 0, w, h);
      int[] scaled = new int[width * height];

      for(int y = 0; y < height; ++y) {
         for(int x = 0; x < width; ++x) {
            // Nearest-neighbour sampling: each target pixel takes source row y*h/height and column
            // x*w/width, so halving an 8-wide row reads columns 0, 2, 4 and 6.
            scaled[y * width + x] = source[y * h / height * w + x * w / width];
         }
      }

      return Image.createRGBImage(scaled, width, height, true);
   }
}
