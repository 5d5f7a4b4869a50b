/*
 * Pairs two vectors, vn and vt, which the resolver reads as a velocity's normal and tangential
 * parts.
 */
package edu.jalvafen.samurai.physics.collisionSpecifics;

import edu.jalvafen.samurai.math.Vector2;

/**
 * store a collision or something
 */
public final class collision {

    public Vector2 vn;
    public Vector2 vt;

    public collision(Vector2 i_vn, Vector2 i_vt){
        vn = i_vn;
        vt = i_vt;
    }

}
