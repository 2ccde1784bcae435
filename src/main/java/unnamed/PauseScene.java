/*
 * Scene subclass with no members of its own, relying on the base lifecycle.
 */
package unnamed;

public final class PauseScene extends Scene {
}
