/*
 * Turns trackball presses and releases into x and y directions on the shared playerState, which
 * playerFeet reads each update to move and jump. The constructor makes this the activity's default
 * input and the trackball's input, and register finds the playerState that every input handler
 * writes to. playerDied marks the state DEAD, hides the animation and registers a new sprite
 * carrying a cameraToRestart component. respawn then restores the AIR state and the animation and
 * moves the sprite and feet to the start position.
 */
package EllaLia.player;

import EllaLia.objects.cameraToRestart;
import EllaLia.utils.startGameUtils;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.input.Iinput;
import edu.jalvafen.samurai.input.trackballManager;
import edu.jalvafen.samurai.interfaces.Iupdate;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;

/** Player key things. 
 * 
 * This component controls the player's movement and inputs.
 *  
 *  Uses trackball input.*/
public class playerController extends abstractComponent implements Icomponent, Iinput, Iupdate
{
  // left right just modifies the x velocity.
  // jumping and running is handled by the feet and the y velocity.
  private playerFeet feet;
  private playerState state;

  /**
   * Reported by isRegistered; it is set only after register finds the playerState.
   */
  private boolean registered = false;

  // WHO IT BELONGS TO
  protected sprite _sprite = null;
  
  public playerController()
  {
    appVars.activity.defaultInput = this;
    trackballManager.getInstance().setInput(this);
  }

  public void playerDied()
  {
    state.physics = IplayerState.PhysicsState.DEAD;

    playerAnimation anim = (playerAnimation) _sprite.components.getByTypeName(playerAnimation.class.getSimpleName());
    // The feet are cached here, and respawn uses this field, so respawn relies on playerDied
    // having run first.
    feet = (playerFeet) _sprite.components.getByTypeName(playerFeet.class.getSimpleName());
    
    anim.doAnimate = false;
      
    cameraToRestart c = new cameraToRestart();
    
    sprite obj = new sprite();
    obj.components.add(c);
    obj.register();
  }
  
  public void respawn()
  {
    state.physics = IplayerState.PhysicsState.AIR;
      
    playerAnimation anim = (playerAnimation) _sprite.components.getByTypeName(playerAnimation.class.getSimpleName());
    anim.doAnimate = true;
    
    _sprite.position.copy(startGameUtils.startPosition);
    // The camera holds a reference to the sprite's position vector, so it follows that vector
    // rather than the feet's, which register in playerFeet had mounted.
    camera.getInstance().mount =  _sprite.position;    
    // Moves the feet to the start as well; otherwise the next feet update would carry on from
    // where the player died.
    feet.cur.copy(_sprite.position);
  }
  
  public boolean destroy() { return true; }

  public boolean isRegistered() { return registered; }

  public boolean register(abstractBase sprite)
  {
    _sprite = (sprite) sprite;

    state = (playerState) sprite.components.getByTypeName("playerState");
    
    if (state == null)
      return false;
    
    priority = Priority.HIGH;
    
    registered = true;
    
    return registered;
  }
  
  public boolean unRegister() { return true; }

  public void pressedDown()
  {
    state.setYDir(IplayerState.yDir.DOWN);
  }

  public void pressedLeft()
  {
    state.setXDir(IplayerState.xDir.LEFT);
  }

  public void pressedRight()
  {
    state.setXDir(IplayerState.xDir.RIGHT);
  }

  public void pressedUp()
  {
    state.setYDir(IplayerState.yDir.UP);
  }

  public void releasedDown()
  {
    state.setYDir(IplayerState.yDir.NONE);
  }

  public void releasedLeft()
  {
    state.setXDir(IplayerState.xDir.NONE);
  }

  public void releasedRight()
  {
    state.setXDir(IplayerState.xDir.NONE);
  }

  public void releasedUp()
  { 
    state.setYDir(IplayerState.yDir.NONE);
  }

  public void update(float dt)
  { }
  
  /**
   * Resets both axes, so the feet begin slowing down and stop jumping or dropping through.
   */
  public void clearInputs()
  { 
    state.setYDir(IplayerState.yDir.NONE);
    state.setXDir(IplayerState.xDir.NONE);
  }
}
