package edu.jalvafen.samurai.physics.interfaces;

/**
 * all the collision types to help define how the collision resolutions work
 */
public interface IcollisionTypes {
    /**
     * Categories a collider reports through getType.
     */
    public enum objType {
        BADGUY, GOODGUY, WORLDLIMIT, POWERUP, SWORD, WORLD, NONE, SOLID, TRIP
    }
}
