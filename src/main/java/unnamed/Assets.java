/*
 * Keeps named Groups in a static Hashtable. load puts a new empty Group under a name and replaces
 * any earlier one. group and getAnimation return null for names never loaded or already unloaded.
 */
package unnamed;

import java.util.Hashtable;

public final class Assets {
   private static Hashtable groups = new Hashtable();

   public static void load() {
      load("all_antigravs");
   }

   public static void release() {
      groups.clear();
   }

   public static void load(String name) {
      groups.put(name, new Group());
   }

   public static Group group(String name) {
      return (Group)groups.get(name);
   }

   public static Group getAnimation(String name) {
      return group(name);
   }

   public static void unload(String name) {
      groups.remove(name);
   }
}
