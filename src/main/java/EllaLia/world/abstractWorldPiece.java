/*
 * Rectangle collider that carries a platform type for world pieces, defaulting to solid.
 */
package EllaLia.world;

import edu.jalvafen.samurai.physics.rectangleCollider;
import edu.jalvafen.samurai.updates.CollisionManager;

public class abstractWorldPiece extends rectangleCollider {
	
	public CollisionManager.PlatformType colType = CollisionManager.PlatformType.SOLID;
}
