/*
 * Keeps one look-at camera in static fields, so all Camera instances share one eye, target and
 * basis, and each constructor resets them. Callers set the eye and target, then call update, which
 * rebuilds the basis from them and passes it to the engine.
 */
package unnamed;

public final class Camera {
   private static Engine3D engine;
   private static Vector3 eye = new Vector3(0, 0, 0);
   private static Vector3 cameraUp = new Vector3(0, 0, 4096);
   private static Vector3 worldUp = new Vector3(0, 4096, 0);
   private static Vector3 forward = new Vector3(0, 4096, 0);
   private static Vector3 right = new Vector3(0, 4096, 0);
   private static Vector3 target = new Vector3(0, 0, 0);

   public Camera(int x, int y, int z, int up, int lookAt, Engine3D renderer) {
      engine = renderer;
      if(engine != null) {
         // The engine gets the constructor coordinates in z, x, y order.
         engine.setCameraPosition(z, x, y);
      }

      eye.set(0, 0, 0);
      cameraUp.set(0, 0, 4096);
      worldUp.set(0, 4096, 0);
      forward.set(0, 4096, 0);
      right.set(0, 4096, 0);
      target.set(0, 0, 0);
   }

   public final Vector3 getEye(Vector3 dest) {
      dest.set(eye);
      return dest;
   }

   public final void setEye(Vector3 position) {
      eye.x = position.x;
      eye.y = position.y;
      eye.z = position.z;
   }

   public final void setEyeXyz(int x, int y, int z) {
      eye.x = x;
      eye.y = y;
      eye.z = z;
   }

   public final void setTarget(int x, int y, int z) {
      target.x = x;
      target.y = y;
      target.z = z;
   }

   // Builds the camera basis from the eye and target positions
   public final void update(long time) {
      // Forward runs from the target back to the eye. For example, eye (0,0,100) and target
      // (0,0,0) give (0,0,100) before normalizing.
      forward.set(eye.x - target.x, eye.y - target.y, eye.z - target.z);
      forward.normalize();
      right.set(worldUp);
      right.cross(forward);
      cameraUp.set(worldUp);
      // The field takes whatever reference transform returns, so afterwards it may hold a
      // different Vector3 object than before.
      cameraUp = forward.transform(right, cameraUp);
      right.normalize();
      cameraUp.normalize();
      // With no engine the basis is still computed, but nothing is sent.
      if(engine != null) {
         engine.setCamera(right, cameraUp, forward);
         engine.setEye(eye);
      }

   }
}
