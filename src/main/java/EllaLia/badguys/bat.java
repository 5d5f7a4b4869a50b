/*
 * Enemy type that adds nothing to rectangleCollider; all behavior is inherited.
 */
package EllaLia.badguys;

import edu.jalvafen.samurai.physics.rectangleCollider;

public class bat extends rectangleCollider {

}
