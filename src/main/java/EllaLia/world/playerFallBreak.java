/*
 * Trip collider that, when triggered, looks up the object named "player" in the object database
 * and tells its player controller that the player died; registering marks it as a trip-type
 * collider.
 */
package EllaLia.world;

import EllaLia.player.playerController;

import edu.jalvafen.samurai.core.objDatabase;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.interfaces.IcollisionTypes;
import edu.jalvafen.samurai.physics.rectangleCollider;

/**
 * 
 * This class basically tells me if the player fell off the screen or not
 * 
 *
 */
public class playerFallBreak extends rectangleCollider implements Itrip {
	
	public tripType tripEvent = tripType.FALLBREAKER;
		
	public boolean register(abstractBase d) {
		type = IcollisionTypes.objType.TRIP;

		super.register(d);		

		return registered;
	}

	@Override
	public void trip() {
		sprite playerSprite = (sprite) objDatabase.getInstance().getObjByName("player");
		// If no player object is found, tripping does nothing.
		if (playerSprite != null) {
			playerController controller = (playerController) playerSprite.components.getByTypeName(playerController.class.getSimpleName());
			controller.playerDied();
		}
	}
}
