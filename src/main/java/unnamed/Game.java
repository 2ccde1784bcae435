/*
 * Static holder for the Platform; WorldTest sets its width and reads its bounce count.
 */
package unnamed;

public final class Game {
   public static Platform platform;
}
