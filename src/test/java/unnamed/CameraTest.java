/*
 * Checks that Camera.update gives the Renderer a right/up/forward basis that is unit length and
 * orthogonal in 12-bit fixed point, with forward pointing from the target toward the eye. It also
 * pins down the normalize, transform and cross rules of Vector3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CameraTest {
   private static long dot(Vector3 a, Vector3 b) {
      return (long)a.x * b.x + (long)a.y * b.y + (long)a.z * b.z;
   }

   private static void assertBasis(Renderer renderer, int ex, int ey, int ez) {
      Vector3[] basis = {renderer.right, renderer.up, renderer.forward};
      for(int i = 0; i < 3; ++i) {
         // Each axis must have length 4096 within 4, and each pair taken in turn must have a dot
         // product near zero once the 12 fixed-point bits are dropped.
         assertEquals(4096.0, Math.sqrt((double)dot(basis[i], basis[i])), 4.0);
         assertEquals(0L, dot(basis[i], basis[(i + 1) % 3]) >> 12, 4L);
      }

      Vector3 toEye = new Vector3(ex, ey, ez);
      toEye.normalize();
      // forward must match the unit direction of the given vector. Callers pass eye minus target,
      // such as (100, 200, 8492) minus (100, 200, 300), which is (0, 0, 8192).
      assertEquals(4096L, dot(renderer.forward, toEye) >> 12, 4L);
   }

   @Test
   public void updateHandsAnOrthonormalBasisAndTheEye() {
      Renderer renderer = new Renderer(Platform.getSurface());
      Camera camera = new Camera(1, 2, 3, 0, 0, renderer);
      camera.update(0L);
      camera.setTarget(100, 200, 300);
      camera.setEyeXyz(100, 200, 8492);
      camera.update(0L);
      assertBasis(renderer, 0, 0, 8192);
      assertEquals(4096, renderer.up.y, 4);
      camera.setEye(new Vector3(5100, 3200, -1700));
      camera.update(0L);
      // (5100, 3200, -1700) minus the target (100, 200, 300) is (5000, 3000, -2000).
      assertBasis(renderer, 5000, 3000, -2000);
      assertEquals(5100, renderer.eye.x);
   }

   @Test
   public void vectorRules() {
      Vector3 zero = new Vector3(0, 0, 0);
      zero.normalize();
      assertEquals(0, zero.x | zero.y | zero.z);
      Vector3 v = new Vector3(300, 400, 0);
      v.normalize();
      // 300*4096/500 = 2457.6 and 400*4096/500 = 3276.8, both truncated.
      assertEquals(2457, v.x);
      assertEquals(3276, v.y);
      Vector3 x = new Vector3(4096, 0, 0);
      Vector3 dest = new Vector3(1, 1, 1);
      assertSame(dest, x.transform(new Vector3(0, 4096, 0), dest));
      assertEquals(4096, dest.z);
      assertEquals(4096, x.x);
      x.cross(new Vector3(0, 0, 4096));
      assertEquals(-4096, x.y);
      assertEquals(0, x.x | x.z);
   }
}
