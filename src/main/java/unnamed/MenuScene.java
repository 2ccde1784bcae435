/*
 * Scene subclass with no members of its own; ScrollMenuTest uses it as an item owner.
 */
package unnamed;

public final class MenuScene extends Scene {
}
