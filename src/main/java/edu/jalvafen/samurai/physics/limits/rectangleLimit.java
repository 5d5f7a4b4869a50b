/*
 * Limits a sprite by an axis-aligned box. register looks up the sprite's rectangleCollider by type
 * name and uses it as the collider to correct, and the getters span the sprite position plus or
 * minus the collider's half-extents.
 */
package edu.jalvafen.samurai.physics.limits;

import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.rectangleCollider;

/**
 * setup a rectangular shaped limit
 */
public class rectangleLimit extends baseLimitComponent {

    private rectangleCollider rectCollider;

    public rectangleLimit() {
        super();
    }

    @Override
    public boolean register(abstractBase base) {
        _sprite = (sprite) base;
        rectCollider = (rectangleCollider) _sprite.components.getByTypeName("rectangleCollider");
        // Returns false without registering while the collider is not yet registered, so the
        // collider must be registered first.
        if (rectCollider.isRegistered() == false) {
            return false;
        }
        info = rectCollider;
        return super.register(base);
    }

    @Override
    public interval getIntervalX() {
        // Uses _extents[0] as the half-width; position x 30 with extent 5 gives 25 to 35.
        _interval.min = _sprite.position.x - rectCollider._extents[0];
        _interval.max = _sprite.position.x + rectCollider._extents[0];
        return _interval;
    }

    @Override
    public interval getIntervalY() {
        _interval.min = _sprite.position.y - rectCollider._extents[1];
        _interval.max = _sprite.position.y + rectCollider._extents[1];
        return _interval;
    }
}
