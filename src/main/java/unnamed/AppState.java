/*
 * Shared exit flag: destroyApp sets it to stop the frame loop in PRMIDlet.run.
 */
package unnamed;

public final class AppState {
   public static boolean exiting;
}
