/*
 * Limits a sprite whose bounds are a circle. register takes the radius and the collider to correct
 * from the sprite's circleCollider component before handing off to the base registration, and the
 * getters span the sprite position plus or minus that radius.
 */
package edu.jalvafen.samurai.physics.limits;

import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.circleCollider;
import edu.jalvafen.samurai.physics.interfaces.Ilimit;

/**
 * for something that is circular shaped
 */
public class circleLimit extends baseLimitComponent implements Ilimit, Icomponent {

    private float radius;

    public circleLimit() {
        radius = 0.0f;
    }

    @Override
    public boolean register(abstractBase base) {
        _sprite = (sprite) base;
        circleCollider circCollider = null;
        // Scans every component; if several are circleColliders, the last one found is used.
        for (Icomponent component : _sprite.components.getList()) {
            if (component instanceof circleCollider) {
                circCollider = (circleCollider) component;
            }
        }
        // The collider must already be registered, so it has to be registered before this limit or
        // the call returns false.
        if (circCollider.isRegistered() == false) {
            return false;
        } else {
            radius = circCollider.getRadius();
            info = circCollider;
        }
        return super.register(base);
    }

    @Override
    public interval getIntervalX() {
        // With position x 50 and radius 10 the interval is 40 to 60; the same _interval object is
        // refilled by the y getter.
        _interval.min = _sprite.position.x - radius;
        _interval.max = _sprite.position.x + radius;
        return _interval;
    }

    @Override
    public interval getIntervalY() {
        _interval.min = _sprite.position.y - radius;
        _interval.max = _sprite.position.y + radius;
        return _interval;
    }
}
