/*
 * Pans the camera after a death by mounting it on this component's sprite and moving that sprite
 * from the death point by a growing share of its difference from the game's start position. Once
 * three seconds have passed it respawns the player through playerController and unregisters the
 * sprite.
 */
package EllaLia.objects;

import EllaLia.player.playerController;
import EllaLia.utils.startGameUtils;

import android.util.Log;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.core.objDatabase;
import edu.jalvafen.samurai.interfaces.Iupdate;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.updates.Updater;

public class cameraToRestart extends abstractComponent implements Iupdate
{
	sprite _sprite;
	sprite player;
	private playerController controller;
	
	private Vector2 startingPoint = new Vector2();
	private float targetTime = 3.0f;
	private float elpasedTime = 0.0f;
	
	private Vector2 deathPoint = new Vector2();
	
	/**
	 * Expects a sprite and an object named "player" that has a playerController component. It
	 * registers with Updater so that update runs, then sets the death point from the player's
	 * position.
	 */
	public boolean register( abstractBase b )
	{
		_sprite = (sprite)b;
		super.register( b );
		Updater.getInstance().add( this );

		
		sprite player = (sprite) objDatabase.getInstance().getObjByName("player");
		controller = (playerController)player.components.getByTypeName(playerController.class.getSimpleName());
		
		_sprite.position.copy( player.position );
		
		// The camera now follows this sprite's position vector, so each later move of the sprite
		// also moves the view.
		camera.getInstance().mount = _sprite.position;
		
		deathPoint.copy( _sprite.position );
		startingPoint.copy( startGameUtils.startPosition );
		return registered;
	}

	public void update(float dt) 
	{
		elpasedTime += dt;
		
		// The position is reset to the death point on every frame, so its place depends only on
		// total elapsed time, not on frame order; at 1.5 s it has moved half the difference.
		_sprite.position.copy( deathPoint );
		Vector2 difference = startingPoint.difference( deathPoint );
		_sprite.position.add( difference.scaledInstance( elpasedTime / targetTime ) ); 
		
		// Checked after the move, so the last frame places the sprite slightly past the full
		// difference.
		if( elpasedTime > targetTime )
		{
			controller.respawn();
			_sprite.unRegister();
			Log.d("cameraToRestart", "finished moving" );
		}
	}
	
	public boolean unRegister()
	{
		// Stops further updates; it always returns true.
		Updater.getInstance().remove( this );
		Log.d("cameraToRestart", "Unregistered" );
		return true;
	}
}
