/*
 * Scene subclass with no members; ScrollMenuTest uses a never-started one as an inactive owner.
 */
package unnamed;

public final class OptionsScene extends Scene {
}
