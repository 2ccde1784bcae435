/*
 * Base for nodes placed inside a Container. Subclasses supply position and size. Visibility here
 * follows the owner's isActive, so a widget with no owner counts as hidden.
 */
package unnamed;

public abstract class Widget extends Node {
   public Container owner;
   public boolean visible = false;

   public Widget(Container owner) {
      this.owner = owner;
   }

   public abstract int getWidth();

   public abstract int getHeight();

   public abstract int getX();

   public abstract int getY();

   public abstract void setX(int x);

   public abstract void setY(int y);

   /**
    * Forwards a tick to the owner; does nothing without one.
    */
   public void tickOwner() {
      if(this.owner != null) {
         this.owner.tick();
      }

   }

   public void enter(Listener listener) {
      super.enter(listener);
      // Runs after Node.enter, so the flag ends false whatever Node.enter did.
      this.visible = false;
   }

   public boolean isVisible() {
      return this.owner != null?this.owner.isActive():false;
   }

   public final boolean isOwnerActive() {
      return this.owner != null?this.owner.isActive():false;
   }

   public final void show() {
      this.visible = true;
   }

   public final void hide() {
      this.visible = false;
   }
}
