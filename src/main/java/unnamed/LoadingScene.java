/*
 * Scene subclass with no members of its own, relying entirely on the base lifecycle.
 */
package unnamed;

public final class LoadingScene extends Scene {
}
