/*
 * Keeps a rectangle collider 32 units from the player's body along the sprite's rotation and
 * enables its collision for a timed swing. register looks up the owner's playerBody and adds the
 * sword to the collision and move managers. update then places the collider again each frame. It
 * ends a swing once the accumulated dt exceeds swingTime, taking the sword out of collision.
 */
package EllaLia.player;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.interfaces.IcollisionTypes;
import edu.jalvafen.samurai.physics.rectangleCollider;
import edu.jalvafen.samurai.updates.CollisionManager;
import edu.jalvafen.samurai.updates.moveManager;

public class playerSword extends rectangleCollider {
	private playerBody body;

	private float elapsed = 0;

	private boolean swinging = false;

	private float swingTime = 1.5f;

	public playerSword() {
		super();

		collidesWith.add(IcollisionTypes.objType.SWORD);

	}

	public void swing() {
		// This guard stops a second swing from restarting the timer or adding the collider again
		// while a swing is running.
		if (swinging == false) {
			swinging = true;
			CollisionManager.getInstance().add(this);
		}
	}

	@Override
	public boolean register(abstractBase Owner) {
		// The owner must be a sprite or the cast throws. Without a playerBody component the sword
		// joins no manager and register returns false.
		_sprite = (sprite) Owner;
		body = (playerBody) _sprite.components.getByTypeName("playerBody");
		if (body != null) {
			priority = abstractComponent.Priority.LOW;
			CollisionManager.getInstance().add(this);
			moveManager.getInstance().add(this);

			cur.copy(body.cur);
			Vector2 vec = Vector2.getVectorByRotation(_sprite.rotation, 32);
			cur.add(vec);

			return true;
		} else {
			return false;
		}

	}

	@Override
	public void update(float dt) {

		cur.copy(body.cur);
		Vector2 vec = Vector2.getVectorByRotation(_sprite.rotation, 32);
		cur.add(vec);

		if (swinging == true) {
			elapsed = elapsed + dt;
			// Example: with swingTime 1.5 and dt 0.5, elapsed is 1.5 after three updates, which is
			// not greater, so the swing ends on the fourth.
			if (elapsed > swingTime) {
				elapsed = 0;
				swinging = false;
				CollisionManager.getInstance().remove(this);
			}
		}

	}
}
