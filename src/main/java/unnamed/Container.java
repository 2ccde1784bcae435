/*
 * Something that can be ticked and asked whether it is active; Scene implements it, and Item takes
 * one as its owner.
 */
package unnamed;

public interface Container {
   void tick();

   boolean isActive();
}
