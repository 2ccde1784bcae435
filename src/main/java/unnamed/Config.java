/*
 * Static layout selector; ScrollMenuTest sets it to 0 before building a menu.
 */
package unnamed;

public final class Config {
   public static int layout;
}
