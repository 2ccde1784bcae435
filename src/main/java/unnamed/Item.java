/*
 * Widget that draws one image through GameState.graphics at absolute top-left coordinates, unlike
 * Draw's centre-relative x. Its size is the image's size, and draw does nothing unless the
 * inherited visible flag is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Item extends Widget {
   public Image image;
   private int x;
   private int y;

   public Item(Container owner, Image image) {
      super(owner);
      this.image = image;
   }

   public final int getWidth() {
      return this.image.getWidth();
   }

   public final int getHeight() {
      return this.image.getHeight();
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

   public final void draw() {
      if(this.visible) {
         GameState.graphics.drawImage(this.image, this.x, this.y, Graphics.TOP | Graphics.LEFT);
      }

   }
}
