/*
 * Checks the slide-in, resting layout and slide-out of ScrollMenu on a 176x220 off-screen image,
 * and how Item follows its owner. All decoration images are black fillers, so only the red 40x10
 * item, the blue 60x12 item and the menu's own marks show in sampled pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class ScrollMenuTest {
   private static final int MARGIN = 60;
   private Image screen;
   private Scene scene;
   private Item first;
   private Item second;
   private ScrollMenu menu;

   @BeforeClass
   public static void device() {
      Headless.main(new String[0]);
   }

   private static Image filled(int width, int height, int rgb) {
      Image image = Image.createImage(width, height);
      Graphics g = image.getGraphics();
      g.setColor(rgb);
      g.fillRect(0, 0, width, height);
      return image;
   }

   @Before
   public void buildMenu() {
      // Screen, Draw and ImageLoader all get the same 176x220 size that the expected coordinates
      // are computed from.
      screen = filled(176, 220, 0);
      GameState.graphics = screen.getGraphics();
      Draw.init(GameState.graphics, 176, 220);
      ImageLoader.setScreenSize(176, 220);
      Config.layout = 0;
      MenuImages.deckel = filled(130, 41, 0);
      MenuImages.width = 130;
      MenuImages.balkenUnten = filled(176, 22, 0);
      MenuImages.button1 = filled(39, 9, 0);
      MenuImages.button2 = filled(39, 9, 0);
      MenuImages.bracketArrows = new Image[8];
      MenuImages.bracketArrows[0] = MenuImages.bracketArrows[4] = filled(4, 4, 0);
      scene = new MenuScene();
      // The owner scene is started so its items are not left out as inactive.
      scene.onStart();
      first = new Item(scene, filled(40, 10, 0xFF0000));
      second = new Item(scene, filled(60, 12, 0x0000FF));
      menu = new ScrollMenu(MARGIN, 176, 220, GameState.graphics);
      menu.firstChild = first;
      first.nextSibling = second;
   }

   private void frames(int count) {
      for(int i = 0; i < count; ++i) {
         menu.draw();
      }
   }

   private int pixel(int x, int y) {
      int[] rgb = new int[1];
      screen.getRGB(rgb, 0, 1, x, y, 1, 1);
      return rgb[0] & 0xFFFFFF;
   }

   private int marker() {
      // Samples a fixed point 3 pixels below the margin and left of centre. It reads red before
      // the menu settles and green once it has.
      return this.pixel(88 - 46 + 5, MARGIN + 3);
   }

   @Test
   public void enterSlidesInAndRestsCentred() {
      menu.enter(scene);
      // 44 is the two item heights, 10 and 12, plus 22.
      assertEquals(10 + 12 + 22, menu.getHeight());
      assertEquals(0xFF0000, marker());
      first.show();
      second.show();
      frames(30);
      assertEquals(0x00FF00, marker());
      // Resting items are centred on x 88: 88 - 40/2 = 68 and 88 - 60/2 = 58.
      assertEquals(88 - 20, first.getX());
      assertEquals(88 - 30, second.getX());
      // The first item sits at 220 - 60 - 44 + 4 = 120, and the second 12 pixels lower at 132.
      assertEquals(220 - MARGIN - 44 + 4, first.getY());
      assertEquals(220 - MARGIN + 12 - 44 + 4, second.getY());
      assertEquals(0xFF0000, pixel(first.getX() + 1, first.getY() + 1));
      assertEquals(0x0000FF, pixel(second.getX() + 1, second.getY() + 1));
   }

   @Test
   public void startSlidesOutThenFinishes() {
      menu.enter(scene);
      frames(30);
      // start begins the slide-out. Two frames in, the scene is still active and the marker is red
      // again; after 40 more frames the menu has ended the scene.
      menu.start(scene);
      frames(2);
      assertTrue(scene.isActive());
      assertEquals(0xFF0000, marker());
      frames(40);
      assertFalse(scene.isActive());
   }

   @Test
   public void hiddenOrOwnerlessChildrenAreLeftOut() {
      // An owner that was never started is inactive, so the second item's 12 pixels drop out of
      // the height, giving 32.
      second.owner = new OptionsScene();
      menu.enter(scene);
      assertEquals(10 + 22, menu.getHeight());
      first.show();
      frames(30);
      first.hide();
      // Clears to black with the fresh Graphics's default colour, so the hidden item must not be
      // redrawn. The left-out item keeps y 0 because it was never placed.
      screen.getGraphics().fillRect(0, 0, 176, 220);
      menu.draw();
      assertEquals(0, pixel(first.getX() + 1, first.getY() + 1));
      assertFalse(second.isVisible());
      assertEquals(0, second.getY());
   }

   @Test
   public void widgetFollowsItsOwner() {
      final int[] ticks = new int[1];
      Container owner = new Container() {
         public void tick() {
            ++ticks[0];
         }

         public boolean isActive() {
            return true;
         }
      };
      Item item = new Item(owner, filled(4, 4, 0));
      item.show();
      assertTrue(item.visible);
      item.enter(scene);
      // enter hides the item. tickOwner then ticks the owner once and, since the owner is active,
      // makes the item visible again.
      assertFalse(item.visible);
      item.tickOwner();
      assertEquals(1, ticks[0]);
      assertTrue(item.isVisible());
      // Stopping the owner makes its item invisible, and a null owner leaves the item invisible
      // without failing.
      scene.stop();
      assertFalse(first.isVisible());
      first.owner = null;
      first.tickOwner();
      assertFalse(first.isVisible());
   }
}
