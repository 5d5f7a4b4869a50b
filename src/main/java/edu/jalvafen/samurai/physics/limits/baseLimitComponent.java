/*
 * Keeps a sprite's collider inside x and y bounds. Subclasses supply the sprite's current extent
 * as intervals, and testIntervals compares each axis with its limit through LimitManager, passing
 * any nonzero depth to collisionResolver to clamp or bounce info along that axis. register stores
 * the sprite, refuses zero width or height, and adds the component to the LimitManager singleton;
 * destroy and unRegister take it out again. Subclasses set info before calling super.register,
 * because testIntervals hands info to the resolver.
 */
package edu.jalvafen.samurai.physics.limits;

import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.abstractCollider;
import edu.jalvafen.samurai.physics.collisionSpecifics.collisionResolver;
import edu.jalvafen.samurai.physics.interfaces.Ilimit;
import edu.jalvafen.samurai.updates.CollisionManager;
import edu.jalvafen.samurai.updates.LimitManager;

/**
 * use this to place limits around a base object
 */
public abstract class baseLimitComponent implements Icomponent, Ilimit {
    /**
     * Chooses the per-axis response; only CLAMP and BOUNCE act, and any other value leaves the
     * collider unchanged even when a depth is found.
     */
    public CollisionManager.baseCollision type = CollisionManager.baseCollision.CLAMP;
    public boolean useOrigin = false;
    protected sprite _sprite;
    protected abstractCollider info;
    protected boolean registered;
    protected interval xLimit;
    protected interval yLimit;
    /**
     * Scratch interval that the subclass getters fill and return, so each call overwrites the
     * previous result; testIntervals therefore uses the x result before asking for y.
     */
    protected interval _interval;

    public baseLimitComponent() {
        registered = false;
        xLimit = new interval(0, 0);
        yLimit = new interval(0, 0);
        _interval = new interval(0, 0);
    }

    /**
     * Keeps the given intervals by reference, so later changes to those objects move the limits.
     */
    public void setIntervals(interval x, interval y) {
        xLimit = x;
        yLimit = y;
    }

    @Override
    public boolean destroy() {
        LimitManager.getInstance().remove(this);
        return true;
    }

    @Override
    public boolean isRegistered() {
        return this.registered;
    }

    @Override
    public boolean register(abstractBase base) {
        _sprite = (sprite) base;

        // A zero width or height returns false before the component is added to the manager,
        // leaving registered false.
        if (_sprite.dim.width == 0) {
            return false;
        } else if (_sprite.dim.height == 0) {
            return false;
        }

        LimitManager.getInstance().add(this);
        return (registered = true);
    }

    @Override
    public void testIntervals() {
        float depth = LimitManager.testIntervals(this.getIntervalX(), xLimit);
        if (depth != 0.0f) {
            switch (type) {
                case CLAMP:
                    collisionResolver.clampX(info, depth);
                    break;
                case BOUNCE:
                    collisionResolver.bounceX(info, depth);
                    break;
            }
        }

        depth = LimitManager.testIntervals(this.getIntervalY(), yLimit);
        if (depth != 0.0f) {
            switch (type) {
                case CLAMP:
                    collisionResolver.clampY(info, depth);
                    break;
                case BOUNCE:
                    collisionResolver.bounceY(info, depth);
                    break;
            }
        }
    }

    @Override
    public boolean unRegister() {
        LimitManager.getInstance().remove(this);
        return (registered = false);
    }

    @Override
    abstract public interval getIntervalX();

    @Override
    abstract public interval getIntervalY();
}
