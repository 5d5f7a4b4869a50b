/*
 * Limits a sprite by a square whose half-size is the rectangleCollider's first extent, centered on
 * the collider's reported position from getpx and getpy rather than on the sprite position.
 */
package edu.jalvafen.samurai.physics.limits;

import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.rectangleCollider;

/**
 * setups a square limit on the object, based on the square colliders.
 */
public class squareLimitComponent extends baseLimitComponent {

    private float extent;

    public squareLimitComponent() {
        extent = 0.0f;
    }

    @Override
    public boolean register(abstractBase base) {
        _sprite = (sprite) base;
        rectangleCollider rect = (rectangleCollider) _sprite.components.getByTypeName("rectangleCollider");
        extent = rect._extents[0];
        // A zero extent rejects registration before info is set or the base checks run.
        if (extent == 0.0f) return false;
        info = rect;
        return super.register(base);
    }

    @Override
    public interval getIntervalX() {
        _interval.min = info.getpx() - extent;
        _interval.max = info.getpx() + extent;
        return _interval;
    }

    @Override
    public interval getIntervalY() {
        // The y interval also uses the x extent, so extents of 5 and 15 still give py minus 5 to
        // py plus 5.
        _interval.min = info.getpy() - extent;
        _interval.max = info.getpy() + extent;
        return _interval;
    }
}
