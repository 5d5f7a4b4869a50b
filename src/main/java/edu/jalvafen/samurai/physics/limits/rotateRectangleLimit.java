/*
 * Limits a possibly rotated rectangle by the bounding box of its collider's four corner positions
 * instead of its extents. register checks the sprite's size, requires an already registered
 * rectangleCollider, then hands off to the base registration. destroy here returns false and
 * leaves the component in LimitManager, so unRegister is what removes it.
 */
package edu.jalvafen.samurai.physics.limits;

import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.interfaces.Ilimit;
import edu.jalvafen.samurai.physics.rectangleCollider;

/**
 * setup a rectangular limit on the object (but use the math for a rotating
 * rectangle)
 */
public class rotateRectangleLimit extends baseLimitComponent implements Icomponent, Ilimit {

    protected rectangleCollider collider;

    public rotateRectangleLimit() {
        super();
    }

    @Override
    public void setIntervals(interval x, interval y) {
        xLimit = x;
        yLimit = y;
    }

    @Override
    public boolean destroy() {
        return false;
    }

    @Override
    public boolean isRegistered() {
        return registered;
    }

    @Override
    public boolean register(abstractBase base) {
        _sprite = (sprite) base;

        // The same size check runs again in super.register; doing it here first keeps a zero-size
        // sprite from reaching the collider lookup.
        if (_sprite.dim.width == 0) {
            return false;
        } else if (_sprite.dim.height == 0) {
            return false;
        }

        this.collider = (rectangleCollider) _sprite.components.getByTypeName("rectangleCollider");

        if (collider.isRegistered() == false) {
            return false;
        }
        info = collider;

        return super.register(base);
    }


    @Override
    public interval getIntervalX() {
        float x;

        // Starting from the extreme float values lets the first corner set both ends; corners at x
        // 2, 8, 5 and 1 give 1 to 8.
        _interval.min = Float.MAX_VALUE;
        _interval.max = -Float.MAX_VALUE;

        for (int i = 0; i < 4; i++) {
            x = collider._cornerPositions[i].x;
            if (_interval.min > x)
                _interval.min = x;
            if (_interval.max < x)
                _interval.max = x;
        }

        return _interval;
    }

    @Override
    public interval getIntervalY() {
        float y;

        // Same scan on y; because it refills the shared _interval, any x result must be used
        // before this is called.
        _interval.min = Float.MAX_VALUE;
        _interval.max = -Float.MAX_VALUE;

        for (int i = 0; i < 4; i++) {
            y = collider._cornerPositions[i].y;
            if (_interval.min > y)
                _interval.min = y;
            if (_interval.max < y)
                _interval.max = y;
        }

        return _interval;
    }


}
