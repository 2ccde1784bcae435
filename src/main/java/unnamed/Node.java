/*
 * Abstract drawable tree node linked by firstChild and nextSibling. enter and start walk the
 * children depth-first in sibling order, handing each one the same Listener. A subclass that
 * overrides them without calling super stops reaching its children.
 */
package unnamed;

public abstract class Node {
   public Node firstChild;
   public Node nextSibling;

   public abstract int getWidth();

   public abstract int getHeight();

   public abstract int getX();

   public abstract int getY();

   public abstract void setX(int x);

   public abstract void setY(int y);

   public abstract void draw();

   public boolean isVisible() {
      return true;
   }

   public void enter(Listener listener) {
      for(Node child = this.firstChild; child != null; child = child.nextSibling) {
         child.enter(listener);
      }

   }

   public void start(Listener listener) {
      for(Node child = this.firstChild; child != null; child = child.nextSibling) {
         child.start(listener);
      }

   }
}
