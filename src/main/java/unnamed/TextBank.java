/*
 * Holds the selected language index; setLanguage only stores it.
 */
package unnamed;

public final class TextBank {
   public int language;

   public final void setLanguage(int language) {
      this.language = language;
   }
}
