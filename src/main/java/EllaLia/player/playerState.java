/*
 * Holds the player's animation, physics and direction flags as a component and changes them
 * through small transition methods. setToAir and land swap between air and ground physics.
 * checkGroundSpeed and zeroXMovement pick a ground animation from horizontal speed. The direction
 * setters store the input direction. The ground-only transitions check physics first, so while the
 * player is airborne they leave the animation alone.
 */
package EllaLia.player;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.objects.abstractBase;

/**
 * State keeps track of the players current state and whether the state can or 
 * should be changed by user input. Mainly used for animation, but also serves
 * as a watch dog to prevent certain actions from taking place.
 *
 */
public class playerState extends abstractComponent implements
		Icomponent, IplayerState {

	public boolean registered = false;
	/**
	 * Starts in the falling animation to match physics AIR, so a new player counts as airborne
	 * until land() is called.
	 */
	public AnimationState animState = AnimationState.FALLING;
	public xDir xdir = xDir.NONE;
	public yDir ydir = yDir.NONE;
	public boolean landed = false;
	public boolean downjumping = false;
	public PhysicsState physics = PhysicsState.AIR;
	
	public void setToAir(){
		// Acts only when grounded, so repeated calls while airborne do not reset the animation
		// again.
		if (physics == PhysicsState.GROUND ) { 
			animState = AnimationState.FALLING;
			physics = PhysicsState.AIR;
		}
	}
	
	public void checkGroundSpeed(float tSpeed) {
		// An attacking animation is never overridden here; speed only chooses among idle, walking
		// and running on the ground.
		if (physics == PhysicsState.GROUND && animState != AnimationState.ATTACKING){
			// Checked from fastest to slowest. Above walkingThreashold, walking or idle becomes
			// running. Above minXSpeed, idle or running becomes walking. Below idleThreashhold,
			// the state becomes idle whatever it was. A speed that matches no branch changes
			// nothing.
			if (tSpeed > playerConsts.walkingThreashold){
				if (animState == AnimationState.WALKING || animState == AnimationState.IDLE)
					animState = AnimationState.RUNNING;
				return;
			} else if (tSpeed > playerConsts.minXSpeed) {
				if (animState == AnimationState.IDLE || animState == AnimationState.RUNNING)
					animState = AnimationState.WALKING;
				return;
			} else if (tSpeed < playerConsts.idleThreashhold) {
				animState = AnimationState.IDLE;
				return;
			}
			   
		} else {
			return;
		}

	}

	public void zeroXMovement() {
		if (physics == PhysicsState.GROUND){
			animState = AnimationState.IDLE;
		}

	}

	public void land() {
		// landed and downjumping are reset on every call, even when already grounded; the walking
		// animation is set only on the change from air to ground.
		landed = true;
		downjumping = false;
		if (physics != PhysicsState.GROUND){
		physics = PhysicsState.GROUND;
		   animState = AnimationState.WALKING;
		}
	
	}

	public void setYDir(yDir state) {
		// Copies the given direction; a null argument throws NullPointerException from the switch.
		switch (state){
		case UP:
			ydir = yDir.UP;
			break;
		case DOWN:
			ydir = yDir.DOWN;
			break;
		case NONE:
			ydir = yDir.NONE;
			break;
		}
		
	}
	
	public void setXDir(xDir state){
		switch (state){
		case LEFT:
			xdir = xDir.LEFT;
			break;
		case NONE:
			xdir = xDir.NONE;
			break;
		case RIGHT:
			xdir = xDir.RIGHT;
			break;
		}
	}

	@Override
	public boolean destroy() {
		return false;
	}

	
	@Override
	public boolean isRegistered() {
		return false;
	}

	
	@Override
	public boolean register(abstractBase owner) {
		// Only the flag changes; the owner passed in is not stored.
		registered  = true;
		return registered;
	}

	
	@Override
	public boolean unRegister() {
		registered = false;
		return registered;
	}

}
