/*
 * Integer 3D vector in 12-bit fixed point, where 4096 means 1.0; products go through long so they
 * do not overflow int.
 */
package unnamed;

public final class Vector3 {
   public int x;
   public int y;
   public int z;

   public Vector3(int x, int y, int z) {
      this.set(x, y, z);
   }

   public final void set(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public final void set(Vector3 v) {
      this.set(v.x, v.y, v.z);
   }

   public final void normalize() {
      long length = (long)Math.sqrt((double)((long)this.x * this.x + (long)this.y * this.y + (long)this.z * this.z));
      // A zero vector is left unchanged rather than divided by zero. Each component becomes
      // c*4096/length, truncated: (300, 400, 0) has length 500 and becomes (2457, 3276, 0).
      if(length != 0L) {
         this.set((int)(((long)this.x << 12) / length), (int)(((long)this.y << 12) / length), (int)(((long)this.z << 12) / length));
      }

   }

   public final void cross(Vector3 v) {
      this.transform(v, this);
   }

   public final Vector3 transform(Vector3 v, Vector3 dest) {
      // Computes this × v, shifted right by 12 to stay in fixed point. All three values are
      // computed before dest.set, so dest may be this, which cross relies on.
      dest.set((int)((long)this.y * v.z - (long)this.z * v.y >> 12), (int)((long)this.z * v.x - (long)this.x * v.z >> 12), (int)((long)this.x * v.y - (long)this.y * v.x >> 12));
      return dest;
   }
}
