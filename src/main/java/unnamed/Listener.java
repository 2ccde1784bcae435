/*
 * Start and finish notifications; Scene implements it, and Node passes one down its tree.
 */
package unnamed;

public interface Listener {
   void onStart();

   void onFinished();
}
