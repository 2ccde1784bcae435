/*
 * Runs one play area of creatures, markers and grab effects, advanced by update once per tick with
 * the elapsed time. update counts down the shared Timer and advances or removes grabs. It then
 * pushes apart creatures whose steps cross or whose bounds overlap, applies markers, and lets each
 * Walker fire, grab, toggle or steer. Markers grant powers as a mode with a charge count; each use
 * spends one charge and the mode ends at zero. xScale, yScale and gap must be set before update,
 * because the searches compare against them.
 */
package unnamed;

import java.util.Random;

public final class World
{
	
	  /**
	   * Creatures in insertion order; index 0 anchors the collision window and the Timer refill.
	   */
	  private Creature[] creatures;
	  /**
	   * Neighbour last found for the Walker being processed; rewritten for each one.
	   */
	  private Creature nearest;
	  private Marker marker;
	  private float xScale;
	  private float yScale;
	  private float gap;
	  private Random random = new Random();
	  /**
	   * Active grabs; kept as null rather than an empty array.
	   */
	  public Grab[] grabs;
	  private Group group;
	 
	  /**
	   * The loaded group is passed to every Grab and decides whether reset unloads the assets.
	   */
	  public World()
	  {
		Assets.load("mine");//loads assets
	    group = Assets.group("mine");
	    group.add(Assets.getAnimation("all_antigravs"));//add antigravfield
	  }
	  
	  /**
	   * Copies the whole array on each call to grow it by one.
	   */
	  public final void addCreature(Creature creature)//maintain creature list 
	  {
	    if (creatures == null)
	    {
	      creatures = new Creature[1];
	      creatures[0] = creature;
	      return;
	    }
	    Creature[] grown = new Creature[creatures.length + 1];
	    System.arraycopy(creatures, 0, grown, 0, creatures.length);
	    grown[creatures.length] = creature;
	    creatures = grown;
	  }
	  
	  /**
	   * The Grab receives the creatures array as it is now; a later addCreature assigns a new
	   * array to the field, and this reference is not updated.
	   */
	  public final void addGrab(Creature creature, int index)//add a Grab for the creature and use up a charge
	  {
	    if (grabs == null)
	    {
	      grabs = new Grab[1];
	      grabs[0] = new Grab(group, creature.group, creature.anchorX, creature.anchorY, creature.anchorZ, creature.tier, creatures, index);
	    }
	    else
	    {
	      Grab[] grown = new Grab[grabs.length + 1];
	      grown[grabs.length] = new Grab(group,creature.group,creature.anchorX, creature.anchorY, creature.anchorZ, creature.tier, creatures, index);
	      System.arraycopy(grabs, 0, grown, 0, grabs.length);
	      grabs = grown;
	    }
	    creature.charges -= 1;
	    if (creature.charges == 0) {
	      creature.grabMode = false;
	    }
	  }
	  
	  /**
	   * A creature that is not a Flare is cast to Walker for its ammo type. update calls this only
	   * once a neighbour ahead has been found.
	   */
	  public final void fireRocket(Creature creature, int index)//fire rocket
	  {
	    if ((creature instanceof Flare))
	    {
	      creature.rocketLauncher.fire(creature.position, creature.lane, 
	        creature.power, 5000L, creature.target.x, creature.target.y, 
	        creature.target.z, ((Flare)creature).ammoType, creature.tier);
	    }
	    else
	    {
	      creature.rocketLauncher.fire(creature.position, creature.lane, 
	        creature.power, 5000L, creature.target.x, creature.target.y, 
	        creature.target.z, ((Walker)creature).ammoType, creature.tier);
	    }
	    creature.charges -= 1;
	    if (creature.charges == 0) {
	      creature.rocketMode = false;
	    }
	  }
	  
	  /**
	   * Same as fireRocket, except that a fixed 8.0 is passed where fireRocket passes power.
	   */
	  public final void fireBlast(Creature creature, int index)//fire blast
	  {
	    if ((creature instanceof Flare))
	    {
	      creature.blastLauncher.fire(creature.position, creature.lane, 8.0F, 
	        5000L, creature.target.x, creature.target.y, 
	        creature.target.z, ((Flare)creature).ammoType, creature.tier);
	    }
	    else
	    {
	      creature.blastLauncher.fire(creature.position, creature.lane, 8.0F, 
	        5000L, creature.target.x, creature.target.y, 
	        creature.target.z, ((Walker)creature).ammoType, creature.tier);
	    }
	    creature.charges -= 1;
	    if (creature.charges == 0) {
	      creature.blastMode = false;
	    }
	  }
	  
	  /**
	   * A null creature is ignored and spends nothing. update calls this every tick while toggle
	   * mode lasts, so 2 charges last two ticks.
	   */
	  public final void applyBoolEffect(Creature creature, boolean flag)//trigger effect 
	  {
	    if (creature != null)
	    {
	      creature.setFlag(flag);
	      creature.charges -= 1;
	      if (creature.charges == 0) {
	        creature.toggleMode = false;
	      }
	    }
	  }
	  
	  /**
	   * Stored as the float ratio, so setXScale(1, 4) gives 0.25; a y of 0 yields infinity or NaN,
	   * not an exception.
	   */
	  public final void setXScale(int x, int y)//set horizontal scale
	  {
	    this.xScale = ((float) x / y);
	  }
	  
	  public final void setGap(int x, int y)//set gap size for collission
	  {
	    this.gap = ((float) x / y);
	  }
	  
	  public final void setYScale(int x, int y)//set vertical scale
	  {
	    this.yScale = ((float) x / y);
	  }
	  
	  /**
	   * Searches ahead of creatures[index], or behind it when ahead is false, within yScale in
	   * rocket mode and xScale otherwise. The best distance starts at 1.0, so a neighbour 1.0 or
	   * more away is never returned, and ties keep the lower index. With positions 10.0, 10.3 and
	   * 10.5 and xScale 0.4, searching ahead from index 0 returns 10.3.
	   */
	  private Creature findNeighbor(Creature creature, int index, boolean ahead)//find the closest creature
	  {
	    Creature c = null;
	    float f1 = 0.0F;
	    float f2 = 1.0F;
	    if (creature.rocketMode)
	    {
	      for (int i = 0; i < creatures.length; i++) {
	        if ((i != index) && (
	          ((f1 = creatures[i].position - creatures[index].position) <= this.yScale) && (f1 >= 0.0F)) && 
	          (f1 < f2))
	        {
	          f2 = f1;
	          c = creatures[i];
	        }
	      }
	    }
	    else if (ahead) {
	      for (int i = 0; i < creatures.length; i++) {
	        if ((i != index) && (
	          ((f1 = creatures[i].position - creatures[index].position) <= this.xScale) && (f1 >= 0.0F)) && 
	          (f1 < f2))
	        {
	          f2 = f1;
	          c = creatures[i];
	        }
	      }
	    } else {
	      for (int i = 0; i < creatures.length; i++) {
	        if ((i != index) && (
	          ((f1 = creatures[index].position - creatures[i].position) <= this.xScale) && (f1 >= 0.0F)) && 
	          (f1 < f2))
	        {
	          f2 = f1;
	          c = creatures[i];
	        }
	      }
	    }
	    return c;
	  }
	  
	  /**
	   * Uses only the fractional part of the position, so 3.7 and -0.3 both give 0.7. Returns the
	   * nearest marker whose offset is at most xScale below that value, ignoring the lane.
	   */
	  private Marker findMarkerFor(Creature creature)//find closest marker for creature
	  {
	    if (Level.markers == null) {
	      return null;
	    }
	    Marker localMarker = null;
	    float f1 = 0.0F;
	    float f2 = 1.0F;
	    int i = Level.markers.length;
	    float f3 = creature.position - (float)Math.floor(creature.position);
	    for (int j = 0; j < i; j++) {
	      if (((f1 = f3 - Level.markers[j].offset) <= this.xScale) && 
	        (f1 >= 0.0F) && (f1 < f2))
	      {
	        f2 = f1;
	        localMarker = Level.markers[j];
	      }
	    }
	    return localMarker;
	  }
	  
	  /**
	   * Returning true makes update skip the pair. A pair is kept only if neither creature is more
	   * than 20 gaps ahead of creatures[0], at least one is no more than gap behind it, and their
	   * extents overlap within gap. With gap 0.05, the forward limit is 1.0.
	   */
	  private boolean collides(Creature c1, Creature c2)//collision of creature
	  {
	    if ((c1.position + this.gap < creatures[0].position) && (c2.position + this.gap < creatures[0].position)) {
	      return true;
	    }
	    if ((creatures[0].position + 20.0F * this.gap < c1.position) || 
	      (creatures[0].position + 20.0F * this.gap < c2.position)) {
	      return true;
	    }
	    if (((c1.left() <= c2.right() + this.gap) && (c1.right() + this.gap >= c2.left()))) {
	      return false;
	    }
	    return true;
	  }
	  
	  /**
	   * Returns the first marker in array order, not the nearest, that is within gap of the
	   * fractional position and within 400 of the lane.
	   */
	  private Marker markerAt(Creature c)//marker of creature position
	  {
	    if (Level.markers == null) {
	      return null;
	    }
	    int i = Level.markers.length;
	    float f = c.position - (float)Math.floor(c.position);
	    for (int j = 0; j < i; j++) {
	      if ((Math.abs(Level.markers[j].offset - f) < this.gap) && 
	        (Math.abs(Level.markers[j].laneY - c.lane) < 400)) {
	        return Level.markers[j];
	      }
	    }
	    return null;
	  }
	  
	  /**
	   * Treats each creature's last step, from prevPosition and prevLane to position and lane, as
	   * a segment. f1 is the cross product of the two steps, and zero means they are parallel or
	   * did not move. f2 and f3 are the fractions of c1's and c2's steps at the crossing; both
	   * must lie in 0 to 1 and differ by less than 0.2.
	   */
	  private boolean resolveCollision(Creature c1, Creature c2)//solve collision of creatures
	  {
	    float f1 = 0.0F;
	    if ((f1 = (c2.position - c2.prevPosition) * ((float)c1.lane - c1.prevLane) - ((float)c2.lane - c2.prevLane) * (c1.position - c1.prevPosition)) == 0.0F) {
	      return false;
	    }
	    float f2 = (((float)c2.lane - c2.prevLane) * (c1.prevPosition - c2.prevPosition) - (c2.position - c2.prevPosition) * ((float)c1.prevLane - c2.prevLane)) / f1;
	    float f3 = (((float)c1.lane - c1.prevLane) * (c1.prevPosition - c2.prevPosition) - (c1.position - c1.prevPosition) * ((float)c1.prevLane - c2.prevLane)) / f1;
	    if ((!(f2 >= 0.0F)) || (!(f2 <= 1.0F)) || (!(f3 >= 0.0F)) || (!(f3 <= 1.0F)) || (!(Math.abs(f2 - f3) < 0.2F))) {
	      return false;
	    }
	    Game.platform.bounce(c1.position, 16);
	    // Adds f3 of c1's last lane step, truncated to int, then clamps the lane to a quarter of
	    // the platform width minus 100. With width 1600 the limit is ±300, and a clamped c1 pulls
	    // c2 to the same lane.
	    c1.lane += (int)(f3 * (c1.lane - c1.prevLane));
	    if (MathUtil.magnitude(c1.lane) > (Game.platform.width >> 2) - 100) {
	      if (c1.lane > 0) {
	        c1.lane = ((Game.platform.width >> 2) - 100);
	      } else {
	        c1.lane = (-(Game.platform.width >> 2) + 100);
	      }
	      c2.lane = c1.lane;
	    }
	    return true;
	  }
	  
	  public final void update(long time)//update game
	  {
	    int i;
	    if (Timer.remaining > 0L) {
	      // Counts the shared Timer down by the elapsed time, clamped at zero.
	      Timer.remaining -= time;
	    }
	    if (Timer.remaining < 0L) {
	      Timer.remaining = 0L;
	    }
	    if (grabs != null) {
	    	
	      for (int j = 0; j < grabs.length; j++) {
	        if (grabs[j] != null) {
	          // An expired grab is removed by copying the array without it and is then released.
	          // The loop stops there, so at most one grab expires per update, and the grabs after
	          // it are not advanced this tick.
	          if (!grabs[j].isAlive())
	          {
	            if (grabs.length == 1)
	            {
	              grabs[0].release();
	              grabs[0] = null;
	              grabs = null;
	              break;
	            }
	            Grab expired = grabs[j];
	            Grab[] shorter = new Grab[grabs.length - 1];
	            System.arraycopy(grabs, 0, shorter, 0, j);
	            System.arraycopy(grabs, j + 1, shorter, j, grabs.length - j - 1);
	            grabs = shorter;
	            expired.release();
	            break;
	          }
	          grabs[j].advance(time);
	          Creature caught;
	          // A holding grab drains its creature on every tick: 25 ammo and a quarter of the
	          // remaining power each time.
	          if ((caught = grabs[j].grabbed()) != null)
	          {
	            caught.hit = true;
	            caught.ammo -= 25;
	            caught.power *= 0.75F;
	          }
	        }
	      }
	    }
	    int n;
	    if (creatures != null)
	    {
	    	
	      // Each ordered pair is visited, so a colliding pair can be handled as (i, j) and again
	      // as (j, i) unless both are already marked collided. resolveCollision moves lanes when
	      // it returns true, and bounds.overlaps is consulted only when it returns false.
	      for (i = 0; i < creatures.length; i++) {
	        for (int j = 0; j < creatures.length; j++) {
	          if ((i != j) && 
	            (!collides(creatures[i], creatures[j])) && (
	            ((!creatures[i].collided) || (!creatures[j].collided)) && (
	            ((resolveCollision(creatures[i], creatures[j])) || 
	            (creatures[i].bounds.overlaps(creatures[j].bounds)))))) {
	            // Pass m = 0 handles i against j and pass m = 1 handles j against i; the index
	            // expression gives j when m is 0 and i when m is 1.
	            n = i;
	            for (int m = 0; m < 2; m++)
	            {
	              if (m == 1) {
	                n = j;
	              }
	              creatures[n].collided = true;
	              // Both creatures lose 4 * drain * time / 250 power, which is 4 * drain for a 250
	              // ms tick. Only the higher lane takes the hit and loses one ammo. The higher one
	              // moves +40 lane units when velocity.z is positive and -40 otherwise; the lower
	              // one moves the opposite way. targetLane's sign is set to match each push.
	              if (creatures[n].lane > 
	                creatures[(m % 2 * i + (m + 1) % 2 * j)].lane)
	              {
	                creatures[n].power -= 
	                  4.0F * creatures[n].drain * time / 250.0F;
	                creatures[n].hit = true;
	                creatures[n].ammo -= 1;
	                if (creatures[n].velocity.z > 0)
	                {
	                  creatures[n].lane += 40;
	                  if (creatures[n].targetLane < 0) {
	                    creatures[n].targetLane = (-creatures[n].targetLane);
	                  }
	                  creatures[n].stepForward(time);
	                }
	                else
	                {
	                  creatures[n].lane -= 40;
	                  creatures[n].stepBack(time);
	                  if (creatures[n].targetLane > 0) {
	                    creatures[n].targetLane = (-creatures[n].targetLane);
	                  }
	                }
	              }
	              else
	              {
	                creatures[n].power -= 
	                  4.0F * creatures[n].drain * time / 250.0F;
	                if (creatures[n].velocity.z > 0)
	                {
	                  creatures[n].lane -= 40;
	                  creatures[n].stepBack(time);
	                  if (creatures[n].targetLane > 0) {
	                    creatures[n].targetLane = (-creatures[n].targetLane);
	                  }
	                }
	                else
	                {
	                  creatures[n].lane += 40;
	                  creatures[n].stepForward(time);
	                  if (creatures[n].targetLane < 0) {
	                    creatures[n].targetLane = (-creatures[n].targetLane);
	                  }
	                }
	              }
	            }
	          }
	        }
	      }
	    }
	    for (i = 0; creatures != null && i < creatures.length; i++) {
	      Marker reached;
	      if ((reached = markerAt(creatures[i])) != null) {
	        // A marker fires on every update while a creature stays on it. Kind 2 grants one
	        // random power only to a creature with none active: grab 3 charges, blast 9, rocket 3,
	        // toggle 2. The random draw is made even when nothing is granted.
	        switch (reached.kind)
	        {
	        case 2: 
	          n = random.nextInt(4);
	          if ((!creatures[i].grabMode) && (!creatures[i].rocketMode) && 
	            (!creatures[i].blastMode) && (!creatures[i].toggleMode)) {
	            switch (n)
	            {
	            case 0: 
	              creatures[i].grabMode = true;
	              creatures[i].charges = 3;
	              break;
	            case 1: 
	              creatures[i].blastMode = true;
	              creatures[i].charges = 9;
	              break;
	            case 2: 
	              creatures[i].rocketMode = true;
	              creatures[i].charges = 3;
	              break;
	            case 3: 
	              creatures[i].toggleMode = true;
	              creatures[i].charges = 2;
	              break;
	            }
	          }
	          break;
	        // Refills ammo; for creature 0 this also sets the Timer to 2000.
	        case 3: 
	          creatures[i].ammo = creatures[i].maxAmmo;
	          if (i == 0) {
	            Timer.remaining = 2000L;
	          }
	          break;
	        case 1: 
	          creatures[i].setFlag(false);
	        }
	      }
	    }
	    // Only Walkers act, and the first matching branch wins. Rocket and blast need a neighbour
	    // ahead, grab searches behind, and toggle runs unless the creature is stuck. Otherwise the
	    // Walker steers to an aligned neighbour's lane, or else to a marker's lane.
	    for (i = 0; creatures != null && i < creatures.length; i++) {
	      if ((creatures[i] instanceof Walker))
	      {
	        ((Walker)creatures[i]).tick(time);
	        this.nearest = findNeighbor(creatures[i], i, true);
	        if ((creatures[i].rocketMode) && (this.nearest != null)) {
	          fireRocket(creatures[i], i);
	        } else if ((creatures[i].blastMode) && (this.nearest != null)) {
	          // Counts down by the elapsed time and fires once below zero; with 100 ms ticks,
	          // after a reset to 1000 it fires again on the 12th update.
	          if (creatures[i].blastCooldown < 0)
	          {
	            fireBlast(creatures[i], i);
	            creatures[i].blastCooldown = 1000;
	          }
	          else
	          {
	            creatures[i].blastCooldown = 
	              ((int)(creatures[i].blastCooldown - time));
	          }
	        }
	        else if (creatures[i].grabMode) {
	          // Grab targets come from behind and overwrite the neighbour found ahead.
	          this.nearest = findNeighbor(creatures[i], i, false);
	          if ((creatures[i].grabMode) && (this.nearest != null)) {
	            if (creatures[i].grabCooldown < 0)
	            {
	              addGrab(creatures[i], i);
	              creatures[i].grabCooldown = 300;
	            }
	            else
	            {
	              creatures[i].grabCooldown = 
	                ((int)(creatures[i].grabCooldown - time));
	            }
	          }
	        }
	        else if ((creatures[i].toggleMode) && (!creatures[i].stuck)) {
	          applyBoolEffect(creatures[i], true);
	        } else if ((this.nearest != null) && 
	          (creatures[i].aligned)) {
	          creatures[i].targetLane = this.nearest.lane;
	        } else {
	          this.marker = findMarkerFor(creatures[i]);
	          if (this.marker != null)
	          {
	            creatures[i].targetLane = this.marker.laneY;
	          }
	        }
	      }
	    }
	  }
	  
	  /**
	   * Releases every grab before dropping the array, and unloads the mine assets only if a group
	   * was loaded.
	   */
	  public final void reset()//reset game
	  {
	    this.creatures = null;
	    this.nearest = null;
	    this.marker = null;
	    this.random = null;
	    if (this.grabs != null) {
	      for (int i = 0; i < this.grabs.length; i++)
	      {
	        this.grabs[i].release();
	        this.grabs[i] = null;
	      }
	    }
	    this.grabs = null;
	    if (this.group != null) {
	    	Assets.unload("mine");
	    }
	    this.group = null;
	  }

}
