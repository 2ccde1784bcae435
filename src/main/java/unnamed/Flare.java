/*
 * Creature variant that only adds an ammoType field; WorldTest races one against Walkers.
 */
package unnamed;

public final class Flare extends Creature {
   public int ammoType;
}
