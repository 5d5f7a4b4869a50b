/*
 * Each update maps the shared playerState's animation state to one of five animations loaded at
 * registration, advances that animation by dt, mirrors it from the feet's horizontal velocity, and
 * gives its current frame to playerAnimation as the bitmap. Registration looks up playerState,
 * playerAnimation and playerFeet on the sprite and fails if any is missing, so those components
 * must be attached first. Only after that does it load the animations and join the Updater, so
 * update never runs with those fields unset.
 */
package EllaLia.player;

import EllaLia.gert.R;
import EllaLia.utils.animationUtils;

import android.util.Log;

import edu.jalvafen.samurai.anim.animation;
import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.interfaces.Iupdate;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.updates.Updater;

import java.util.ArrayList;

/**
 * Used in conjunction with playerAnimation to set the appropriate 
 * source rectangles for the appropriate player animation state.
 */
public class playerAnimator extends abstractComponent implements Iupdate
{
  private playerState state;
  private playerAnimation anim;
  private playerFeet feet;
  
  /**
   * These indices must match the order in which register adds the animations: run 0, walk 1, idle
   * 2, jump 3, fall 4.
   */
  private final int playerRun = 0;
  private final int playerWalk = 1;
  private final int playerIdle = 2;
  private final int playerJump = 3;
  private final int playerFall = 4;
  
  /**
   * Kept between updates so the facing holds while the x speed is inside the -2 to 2 dead zone.
   */
  private boolean localFlipped = false;
  
  /**
   * Starts at run. ATTACKING, DOUBLEJUMP and JUMPATTACK are not in the switch below, so in those
   * states the previous index stays in use.
   */
  private int curState = 0;

  private ArrayList<animation> animations = new ArrayList<animation>();

  public playerAnimator() {}

  public boolean register(abstractBase sprite)
  {
    state = (playerState) sprite.components.getByTypeName(playerState.class.getSimpleName());
    if (state == null)
      return false;
    
    anim = (playerAnimation) sprite.components.getByTypeName(playerAnimation.class.getSimpleName());
    if (anim == null)
      return false;
    
    feet = (playerFeet) sprite.components.getByTypeName(playerFeet.class.getSimpleName());
    if (feet == null)
      return false;
    
    registered = super.register(sprite);
    if (!registered)
      return registered;

    Log.d("playerAnimator", "loading animations");

    // The add order sets the list positions that the index constants refer to, so reordering these
    // lines would show the wrong animation for a state.
    animations.add(animationUtils.pullAnimation(R.xml.runplayer));
    animations.add(animationUtils.pullAnimation(R.xml.walkplayer));
    animations.add(animationUtils.pullAnimation(R.xml.idleplayer));
    animations.add(animationUtils.pullAnimation(R.xml.jumpplayer));
    animations.add(animationUtils.pullAnimation(R.xml.fallplayer));

    Updater.getInstance().add(this);

    return registered;
  }

  public void update(float dt)
  {
    switch (state.animState)
    {
      case WALKING:
        curState = playerWalk;
        break;
      case RUNNING:
        curState = playerRun;
        break;
      case JUMPING:
        curState = playerJump;
        break;
      case IDLE:
        curState = playerIdle;
        break;
      case FALLING:
        curState = playerFall;
        break;
    }

    animation animSet = animations.get(curState);

    if (animSet == null)
      Log.d("playerAnimator", "animation is null");
    else
    {
      // Dead zone example: an x velocity of 1.5 keeps the last facing, -3 sets flipped, and 3
      // clears it.
      if (feet.velocity.x > 2.0f)
        localFlipped = false;
      else if (feet.velocity.x < -2.0f)
        localFlipped = true;
      
      animSet.flipped = localFlipped;     //Flip the sprite if its moving in negative x
      animSet.update(dt);
      anim.setBitmap(animSet.getCurFrame());
    }
  }
}
