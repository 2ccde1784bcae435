package unnamed;

/**
 * No overrides: uses Scene's default lifecycle, and tick does nothing.
 */
public final class HelpScene extends Scene {
}
