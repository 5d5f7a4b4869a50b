package edu.jalvafen.samurai.physics.collisionSpecifics;

import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.physics.abstractCollider;
import edu.jalvafen.samurai.physics.circleCollider;
import edu.jalvafen.samurai.physics.rectangleCollider;

/**
 * Detects the type of the two passed in colliders, and tests between them using
 * a specific function.
 */
public final class collisionDetector {

    /**
     * Scratch space shared by all rect-vs-circle tests: one overlap per rectangle axis,
     * overwritten on every call.
     */
    private static float[] depths = {0.0f, 0.0f};

    /**
     * help "auto" detect the type of colliders passed in.
     *
     * @param objA
     * @param objB
     */
    public static void test(abstractCollider objA, abstractCollider objB) {
        // Dispatch on runtime type; a pair matching none of the four cases is ignored.
        if ((objA instanceof rectangleCollider) && (objB instanceof rectangleCollider)) {
            testRectVsRect((rectangleCollider) objA, (rectangleCollider) objB);
        } else if ((objA instanceof circleCollider) && (objB instanceof circleCollider)) {
            testCirclevsCircle((circleCollider) objA, (circleCollider) objB);
        } else if ((objA instanceof rectangleCollider) && (objB instanceof circleCollider)) {
            // The flag makes testRectVsCircle resolve through the rectangle; clearing it
            // afterwards lets the circle-first order resolve through the circle.
            objA.isColliding = true;
            testRectVsCircle((rectangleCollider) objA, (circleCollider) objB);
            objA.isColliding = false;
        } else if ((objA instanceof circleCollider) && (objB instanceof rectangleCollider)) {
            // No flag is set here, so the circle receives the result unless the rectangle's
            // isColliding is already true.
            testRectVsCircle((rectangleCollider) objB, (circleCollider) objA);
        }
    }

    /**
     * Test if the two rectangles are intersecting.  If so, calculate the
     * depth and normal between them.
     *
     * @param ra
     * @param rb
     */
    private static void testRectVsRect(rectangleCollider ra, rectangleCollider rb) {

        // Test for overlap on X axis, if there is no overlap, we return immediately without any more work
        if (ra.intervalX.min > rb.intervalX.max) return;
        // Cheap X-interval reject before any projection work.
        if (rb.intervalX.min > ra.intervalX.max) return;

        // We now know that there is an x axis overlap, we continue our testing.
        // We know that each rectangle will have two seperating axes, one for each edge.
        float depth = Float.POSITIVE_INFINITY;
        // Separating axis test: two edge axes per rectangle, so four projections in all.
        for (int i = 0; i < 2; i++) {

            // Grab the current separating axis from the _axes list.
            Vector2 axisA = ra._axes[i];

            // Calculate the overlap for the current separating axis, returning if there is no overlap
            float depthA = testIntervals(ra.getProjection(axisA), rb.getProjection(axisA));
            // testIntervals returns 0 for a gap and also for edges that just touch, so either case
            // counts as separated.
            if (depthA == 0) return;

            // Do the same thing, except for the second colliders seperating axes
            Vector2 axisB = rb._axes[i];

            float depthB = testIntervals(ra.getProjection(axisB), rb.getProjection(axisB));
            if (depthB == 0) return;
            // At this stage of the function, we know there is a overlap between the current two rectangles.
            // If the depth between the current separating axis' projections is less than the current minimum
            // depth, set the new minimum depth and save the axis to match.
            float absDepthA = Math.abs(depthA);
            float absDepthB = Math.abs(depthB);

            // Keeps the smallest overlap seen; its axis becomes the normal in ra.temp and its
            // value goes to ra.depth.
            if ((absDepthA < Math.abs(depth)) || (absDepthB < Math.abs(depth))) {
                if (absDepthA < absDepthB) {
                    ra.temp.copy(axisA);
                    depth = depthA;
                } else {
                    ra.temp.copy(axisB);
                    depth = depthB;
                }
                ra.depth = depth;
            }

        }

        // At this stage of the game, we know that there is an overlap, and more importantly, we also know what
        // the normal will be, which is stored in ra.temp. We now pass into another function, which will resolve
        // the collision based on the other specifics of this collision.
        // The normal is turned to point from rb toward ra, so the resolution pushes them apart.
        if (ra.cur.difference(rb.cur).dot(ra.temp) < 0) ra.temp.negate();
        ra.resolve(rb);

    }

    /**
     * test a rect vs circle collision, and calculate the depth and normal
     * between them.
     *
     * @param ra
     * @param ca
     */
    private static void testRectVsCircle(rectangleCollider ra, circleCollider ca) {
        if (ra.intervalX.min > ca.getIntervalX().max) return;
        if (ca.getIntervalX().min > ra.intervalX.max) return;
        Vector2 collisionNormal = new Vector2(0, 0);
        float collisionDepth = Float.POSITIVE_INFINITY;
        for (int i = 0; i < 2; i++) {
            Vector2 boxAxis = ra._axes[i];
            // Only the box axes are tested; the circle is projected onto each of them.
            float depth = testIntervals(ra.getProjection(boxAxis), ca.getProjection(boxAxis));
            if (depth == 0.0f) {
                return;
            } else if (Math.abs(depth) < Math.abs(collisionDepth)) {
                collisionNormal = boxAxis;
                collisionDepth = depth;
            }
            // Kept for the corner check below.
            depths[i] = depth;
        }

        float r = ca.getRadius();
        // Both overlaps under the radius puts the centre near a corner, so the normal comes from
        // the closest vertex instead. Example: r=10 with overlaps 4 and 6 takes this path; with
        // overlaps 4 and 12 it does not.
        if (Math.abs(depths[0]) < r && Math.abs(depths[1]) < r) {
            Vector2 vertex = closestVertexOnRect(ca.cur, ra);
            collisionNormal = vertex.difference(ca.cur);
            float mag = collisionNormal.magnitude();
            collisionDepth = r - mag;
            // Vertex at or beyond the radius from the centre means no contact.
            if (collisionDepth > 0) {
                collisionNormal.divide(mag);
            } else {
                return;
            }
        }

        // isColliding decides which collider gets depth and normal and runs the resolution.
        if (ra.isColliding) {
            ra.depth = collisionDepth;
            ra.temp.copy(collisionNormal);
            // send the circle information to the rectangle so it can adjust it's position.
            ra.resolve(ca);
        } else {
            ca.depth = collisionDepth;
            ca.temp.copy(collisionNormal);
            // send the rectangle information to the circle so it can adjust it's position.
            ca.resolve(ra);
        }
    }

    /**
     * test circle collision against circle.  If so calculate the depth and normal between them.
     *
     * @param ca
     * @param cb
     */
    private static void testCirclevsCircle(circleCollider ca, circleCollider cb) {
        // Bounding-interval rejects on both axes before the square-root distance.
        float depthX = testIntervals(ca.getIntervalX(), cb.getIntervalX());

        if (depthX == 0f) return;

        float depthY = testIntervals(ca.getIntervalY(), cb.getIntervalY());

        if (depthY == 0f) return;

        Vector2 collisionNormal = ca.cur.difference(cb.cur);
        float mag = collisionNormal.magnitude();
        // Example: radii 3 and 2 with centres 4 apart give depth 1.
        float collisionDepth = (ca.getRadius() + cb.getRadius()) - mag;


        // Zero or negative depth means the interval boxes overlap while the circles themselves do
        // not.
        if (collisionDepth > 0) {
            collisionNormal.divide(mag);
            ca.temp.copy(collisionNormal);
            ca.depth = collisionDepth;
            ca.resolve(cb);

        }
    }

    /**
     * Test intervals and calculate the overlap depth
     *
     * @param intervalA
     * @param intervalB
     * @return
     */
    public static float testIntervals(interval intervalA, interval intervalB) {
        // Result is never negative. Example: A=[0,5], B=[3,10] gives min(|10-0|, |3-5|) = 2.
        if (intervalA.max < intervalB.min) {
            return 0; // No Collision
        } else if (intervalB.max < intervalA.min) {
            return 0; // No Collision
        } else {
            float lenA = Math.abs(intervalB.max - intervalA.min);
            float lenB = Math.abs(intervalB.min - intervalA.max);
            return lenA < lenB ? lenA : lenB;
        }
    }

    /**
     * Helper function to calculate the closest vertex of the given rectangle.
     *
     * @param p
     * @param r
     * @return
     */
    private static Vector2 closestVertexOnRect(Vector2 p, rectangleCollider r) {
        // For each axis, step a full extent toward the side p lies on. Example: d·axis = -3 with
        // extent 4 steps -4. A dot of exactly 0 takes the positive side.
        Vector2 d = p.difference(r.cur);
        Vector2 q = new Vector2(r.cur.x, r.cur.y);
        float dist;
        for (int i = 0; i < 2; i++) {
            dist = d.dot(r._axes[i]);
            if (dist >= 0) {
                dist = r._extents[i];
            } else if (dist < 0) {
                dist = -r._extents[i];
            }
            q.add(r._axes[i].scaledInstance(dist));
        }
        return q;
    }
}
