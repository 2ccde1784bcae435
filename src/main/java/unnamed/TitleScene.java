/*
 * Scene subclass with no members of its own, relying on the base lifecycle.
 */
package unnamed;

public final class TitleScene extends Scene {
}
