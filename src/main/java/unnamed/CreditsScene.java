/*
 * Scene subclass with no members of its own; it uses the inherited lifecycle and empty tick.
 */
package unnamed;

public final class CreditsScene extends Scene {
}
