// Stand-in for the 3D engine's camera interface: keeps what it is handed.
package unnamed;

public class Engine3D {
   public int cameraX;
   public int cameraY;
   public int cameraZ;
   public Vector3 right;
   public Vector3 up;
   public Vector3 forward;
   public Vector3 eye;

   public void setCameraPosition(int x, int y, int z) {
      this.cameraX = x;
      this.cameraY = y;
      this.cameraZ = z;
   }

   public void setCamera(Vector3 right, Vector3 up, Vector3 forward) {
      this.right = right;
      this.up = up;
      this.forward = forward;
   }

   public void setEye(Vector3 eye) {
      this.eye = eye;
   }
}
