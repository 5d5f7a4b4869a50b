/*
 * Collider registered at low priority as a fixed, world-type object that serves as its own
 * collision object.
 */
package EllaLia.world;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.physics.interfaces.IcollisionTypes;

public class worldPiece extends abstractWorldPiece {

	@Override
	public boolean register(abstractBase d) {
		priority = abstractComponent.Priority.LOW;
		
		// If the parent registration fails, the world settings below are skipped.
		if (!super.register(d))
			return registered;

		registered = true;
		type = IcollisionTypes.objType.WORLD;
		fixed = true;
		collisionObj = this;

		return registered;
	}
}
