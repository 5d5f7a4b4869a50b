/*
 * Enemy type that adds nothing to circleCollider; all behavior is inherited.
 */
package EllaLia.badguys;

import edu.jalvafen.samurai.physics.circleCollider;

public class goomba extends circleCollider{

}
