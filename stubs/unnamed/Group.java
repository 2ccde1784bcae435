// Stand-in for the 3D engine's scene-graph group: keeps its children.
package unnamed;

import java.util.Vector;

public final class Group {
   public Vector children = new Vector();

   public final void add(Object child) {
      this.children.addElement(child);
   }

   public final void remove(Object child) {
      this.children.removeElement(child);
   }
}
