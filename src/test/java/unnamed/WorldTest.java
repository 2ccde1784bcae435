/*
 * Runs World.update on small races against a Flare at 0.5 on lane 0, with a 2000-wide platform, no
 * markers and the timer at zero. It checks steering, markers, crashes, crossings, weapons, grabs,
 * toggles and reset through the creatures' fields, Timer, Platform and the "mine" group.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class WorldTest {
   private World world;
   private Flare flare;

   @Before
   public void buildRace() {
      Assets.load();
      Game.platform = new Platform();
      Game.platform.width = 2000;
      Level.markers = null;
      Timer.remaining = 0L;
      world = new World();
      world.setXScale(1, 10);
      world.setYScale(1, 10);
      world.setGap(1, 100);
      flare = (Flare)add(new Flare(), 0.5F, 0);
   }

   private Creature add(Creature creature, float position, int lane) {
      // Previous values equal the current ones, so the first update sees no movement between
      // frames unless a test changes them.
      creature.position = creature.prevPosition = position;
      creature.lane = creature.prevLane = lane;
      world.addCreature(creature);
      return creature;
   }

   private static Marker marker(float offset, int laneY, int kind) {
      Marker marker = new Marker();
      marker.offset = offset;
      marker.laneY = laneY;
      marker.kind = kind;
      return marker;
   }

   @Test
   public void rivalsStepAndSteer() {
      Walker chaser = (Walker)add(new Walker(), 0.45F, 300);
      chaser.targetLane = 300;
      chaser.power = 0.1F;
      flare.lane = 700;
      Walker straggler = (Walker)add(new Walker(), 2.2F, 0);
      straggler.targetLane = 100;
      Level.markers = new Marker[] {marker(0.1F, 900, 0), marker(0.15F, 500, 0)};
      world.update(100L);
      // The chaser behind the flare moves forward and takes the flare's lane 700 as its target.
      assertTrue(chaser.position > 0.45F);
      assertEquals(700, chaser.targetLane);
      // The straggler's 100 ms step is 100 >> 2 = 25, so it only reaches 25, and its target
      // becomes 500, the lane of the second marker.
      assertEquals(25, straggler.lane);
      assertFalse(straggler.aligned);
      assertEquals(500, straggler.targetLane);
   }

   @Test
   public void markersGiveModesAmmoAndClearTheFlag() {
      Level.markers = new Marker[] {marker(0.5F, 0, 2)};
      world.update(10L);
      // Kind 2 gives exactly one of the four modes, with 3, 9, 3 or 2 charges for grab, blast,
      // rocket and toggle.
      boolean[] modes = {flare.grabMode, flare.blastMode, flare.rocketMode, flare.toggleMode};
      int[] charges = {3, 9, 3, 2};
      int given = 0;
      for(int i = 0; i < 4; ++i) {
         if(modes[i]) {
            ++given;
            assertEquals(charges[i], flare.charges);
         }
      }

      assertEquals(1, given);
      flare.charges = 1;
      world.update(10L);
      // A second pass over the marker does not refill charges.
      assertEquals(1, flare.charges);

      // Kind 3 fills ammo to maxAmmo and sets the timer to 2000; kind 1 clears stuck, and 500 ms
      // takes the timer down to 1500.
      flare.maxAmmo = 50;
      flare.stuck = true;
      Level.markers = new Marker[] {marker(0.5F, 0, 3)};
      world.update(10L);
      assertEquals(50, flare.ammo);
      assertEquals(2000L, Timer.remaining);
      Level.markers[0].kind = 1;
      world.update(500L);
      assertFalse(flare.stuck);
      assertEquals(1500L, Timer.remaining);
   }

   @Test
   public void crashPushesApartAndSteersAway() {
      world.setGap(1, 1000);
      flare.lane = 100;
      flare.velocity.z = 4096;
      flare.power = 1.0F;
      flare.drain = 1.0F;
      flare.ammo = 10;
      flare.targetLane = -300;
      Walker walker = (Walker)add(new Walker(), 0.5F, 0);
      walker.velocity.z = 4096;
      walker.power = 1.0F;
      walker.drain = 1.0F;
      walker.targetLane = 250;
      // Both are at the same position with lanes 100 apart, inside the 200 lane width, so they
      // collide.
      world.update(10L);
      assertTrue(flare.hit);
      // The hit costs one ammo, drops power from 1.0 to 0.84, pushes the flare out to lane 140 and
      // mirrors its target from -300 to 300.
      assertEquals(9, flare.ammo);
      assertEquals(0.84F, flare.power, 0.001F);
      assertEquals(140, flare.lane);
      assertEquals(300, flare.targetLane);
      // Position still advances by 4096 * 10 / 4096000 = 0.01, to 0.51.
      assertEquals(0.51F, flare.position, 0.0001F);
      // The walker's target mirrors from 250 to -250, and it moves below lane 0.
      assertEquals(-250, walker.targetLane);
      assertTrue(walker.lane < 0);
   }

   @Test
   public void crossingPathsBounceAndStayOnTheTrack() {
      Game.platform.width = 400;
      // Both moved from 0.49 to 0.5 while swapping lanes -150 and 150, so their paths crossed
      // between frames.
      flare.prevPosition = 0.49F;
      flare.prevLane = -150;
      flare.lane = 150;
      Walker walker = (Walker)add(new Walker(), 0.5F, 150);
      walker.prevPosition = 0.49F;
      walker.lane = -150;
      world.update(10L);
      assertEquals(1, Game.platform.bounces);
      assertTrue(flare.collided);
      // The crossing counts one bounce and leaves the flare at lane 40 on the 400-wide platform.
      assertEquals(40, flare.lane);
   }

   @Test
   public void rocketsAndBlastsUseTheirCharges() {
      Walker shooter = (Walker)add(new Walker(), 0.45F, 0);
      shooter.ammoType = 7;
      shooter.rocketMode = true;
      shooter.charges = 1;
      world.update(10L);
      // One charge fires one rocket carrying ammoType 7 and ends rocket mode.
      assertEquals(1, shooter.rocketLauncher.shots);
      assertEquals(7, shooter.rocketLauncher.lastAmmoType);
      assertFalse(shooter.rocketMode);

      shooter.blastMode = true;
      shooter.charges = 2;
      shooter.blastCooldown = -1;
      world.update(10L);
      world.update(10L);
      // Two updates with two charges fire one blast; the cooldown then reads 990 and blast mode
      // stays on.
      assertEquals(1, shooter.blastLauncher.shots);
      assertEquals(990, shooter.blastCooldown);
      assertTrue(shooter.blastMode);
   }

   @Test
   public void grabCatchesTheRivalBehindUntilItsTimeIsUp() {
      Walker grabber = (Walker)add(new Walker(), 0.55F, 0);
      grabber.grabMode = true;
      grabber.charges = 1;
      grabber.grabCooldown = -1;
      flare.ammo = 30;
      flare.power = 2.0F;
      world.update(10L);
      // The grabber at 0.55 takes the flare at 0.5 as its target, and the "mine" group gains a
      // second child.
      assertEquals(1, world.grabs.length);
      assertFalse(grabber.grabMode);
      assertEquals(2, Assets.group("mine").children.size());
      world.update(10L);
      // The catch lands on the next update: ammo drops from 30 to 5 and power from 2.0 to 1.5.
      assertTrue(flare.hit);
      assertEquals(5, flare.ammo);
      assertEquals(1.5F, flare.power, 0.0001F);
      world.update(Grab.LIFETIME);
      world.update(10L);
      // After LIFETIME ms and one more update, the grab is gone and "mine" is back to one child.
      assertNull(world.grabs);
      assertEquals(1, Assets.group("mine").children.size());
   }

   @Test
   public void toggleAppliesTheFlagOnce() {
      Walker walker = (Walker)add(new Walker(), 2.0F, 0);
      walker.toggleMode = true;
      walker.charges = 1;
      world.update(10L);
      // One charge applies stuck once and ends toggle mode.
      assertTrue(walker.stuck);
      assertFalse(walker.toggleMode);
   }

   @Test
   public void resetReleasesGrabsAndUnloadsTheLevel() {
      Walker grabber = (Walker)add(new Walker(), 0.55F, 0);
      world.addGrab(grabber, 1);
      // The group is saved before reset so its lost child can be checked after the name is
      // unloaded.
      Group level = Assets.group("mine");
      world.reset();
      world.update(10L);
      assertNull(world.grabs);
      assertEquals(1, level.children.size());
      assertNull(Assets.group("mine"));
   }
}
