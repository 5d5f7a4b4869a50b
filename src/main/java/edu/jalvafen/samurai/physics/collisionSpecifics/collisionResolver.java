package edu.jalvafen.samurai.physics.collisionSpecifics;

import android.util.Log;

import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.physics.abstractCollider;
import edu.jalvafen.samurai.physics.circleCollider;
import edu.jalvafen.samurai.physics.rectangleCollider;

/**
 * all the different ways to resolve a collision. This is called by
 * collisionDetector's.
 */
public class collisionResolver {

    /**
     * Both velocities are split along cola.temp. The normal parts are exchanged with restitution
     * cor at equal masses of 5, the tangential parts are scaled by mu, and each collider is pushed
     * half the overlap in opposite directions.
     */
    public static void resolveColliderVsCollider(abstractCollider cola, abstractCollider colb) {

        //cola is A
        //colb is B

        //calc the minimum translation distance to push balls apart after intersecting
        Vector2 mtd = cola.temp.scaledInstance(cola.depth);

        // coefficient of restitution
        float cor = 0.4f;

        //mu coefficient of friction
        float mu = 0.5f;
        float m0 = 5, m1 = 5;

        float totalMass = m0 + m1;

        // split both velocities into normal and tangential parts along the collision normal
        collision ca = cola.getComponents(cola.temp);
        // B is split on A's normal so the two normal parts share one axis.
        collision cb = colb.getComponents(cola.temp);

        // vn becomes the new normal velocity of A, vt the new normal velocity of B
        Vector2 vn, vt;
        float CofRestitution = (1.0f+cor);

        // With m=5 and cor=0.4, A's new normal velocity is 0.7*vB + 0.3*vA. Example: vA=10, vB=0
        // gives A 3 and B 7.
        vt = ca.vn.scaledInstance(CofRestitution * m0);
        vn = cb.vn.scaledInstance(CofRestitution * m1);

        vn.add(ca.vn.scaledInstance(m0 - cor * m1));
        vt.add(cb.vn.scaledInstance(m1 - cor * m0));

        vn.divide(totalMass);
        vt.divide(totalMass);

        ca.vt.scale(mu);
        cb.vt.scale(mu);

        // Opposite halves, so the pair separates by the full depth.
        Vector2 _mtd = mtd.scaledInstance(0.5f);
        Vector2 mtd_ = mtd.scaledInstance(-0.5f);


        cola.resolveCollision(_mtd,vn.add(ca.vt));
        colb.resolveCollision(mtd_,vt.add(cb.vt));

    }

    /**
     * Pushes A out of the platform. The new velocity is built only from the horizontal speed and
     * the platform's rotation, so any earlier vertical speed is dropped.
     */
    public static void resolvePlayerVsPlatformLandedOn(abstractCollider cola, abstractCollider colb) {
        Vector2 mtd = cola.temp.scaledInstance(cola.depth);
        mtd.negate();
        float velX = cola.velocity.x;

        Vector2 newVel = Vector2.getVectorByRotation(
                colb.obj.rotation, velX);

        cola.cur.add(mtd);
        cola.velocity = newVel;
    }

    /**
     * Corrects position only; velocity is left unchanged.
     */
    public static void resolvePlayerVsSolidMinorCollision(abstractCollider cola, abstractCollider colb) {
        Vector2 mtd = cola.temp.scaledInstance(cola.depth);
        mtd.negate();
        cola.cur.add(mtd);
    }

    public static void resolvePlayerFeetVsSolidX(abstractCollider cola, abstractCollider colb) {
        rectangleCollider col = (rectangleCollider) colb;
        if (col == null) {
            Log.d("collisionResolver", "col null");
        }
        circleCollider feet = (circleCollider) cola.collisionObj;
        if (feet == null) {
            Log.d("collisionResolver", "feet null");
        }

        // Equal x takes neither branch and nothing is moved.
        if (cola.cur.x < colb.cur.x) { // if colliding on |L|
            if (cola.cur.y < col._cornerPositions[0].y) { // if not underneath platform
                resolvePlayerVsSolidMinorCollision(cola, colb);
            } else {
                // Snaps to the left face. Example: platform x=100, half-width 20, radius 5 gives
                // x=75.
                cola.cur.x = colb.cur.x - col._extents[0] - feet.getRadius();
            }
        } else if (cola.cur.x > colb.cur.x) { // if colliding on |R|
            if (cola.cur.y < col._cornerPositions[1].y) { // if not underneath platform
                resolvePlayerVsSolidMinorCollision(cola, colb);
            } else {
                cola.cur.x = colb.cur.x + col._extents[0] + feet.getRadius();
            }
        }
    }

    /**
     * Moves back by the overlap, then reverses the X velocity.
     */
    public static void bounceX(abstractCollider info, float depth) {
        info.cur.x -= depth;
        info.velocity.x *= -1.0f;
        info.debug = true;
    }

    public static void bounceY(abstractCollider info, float depth) {
        info.cur.y -= depth;
        info.velocity.y *= -1.0f;
        info.debug = true;
    }

    /**
     * Moves back by the overlap and stops motion on that axis.
     */
    public static void clampX(abstractCollider info, float depth) {
        info.cur.x -= depth;
        info.velocity.x = 0.0f;
    }

    public static void clampY(abstractCollider info, float depth) {
        info.cur.y -= depth;
        info.velocity.y = 0.0f;
    }
}
