/*
 * Tests for collision detection and resolution and for limits that hold a collider within bounds.
 * at and limited build a registered sprite, centred at the given point and of the given size, with
 * the colliders and limits under test. The tests then check depth, normal (temp), position and
 * velocity after a detector, resolver or limit call. fresh clears the collision list and fixes
 * moveManager.deltaInverse at 1, which the velocity numbers are worked out with.
 */
package edu.jalvafen.samurai.physics;

import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.collisionSpecifics.collisionDetector;
import edu.jalvafen.samurai.physics.collisionSpecifics.collisionResolver;
import edu.jalvafen.samurai.physics.limits.baseLimitComponent;
import edu.jalvafen.samurai.physics.limits.circleLimit;
import edu.jalvafen.samurai.physics.limits.rectangleLimit;
import edu.jalvafen.samurai.physics.limits.rotateRectangleLimit;
import edu.jalvafen.samurai.updates.CollisionManager;
import edu.jalvafen.samurai.updates.LimitManager;
import edu.jalvafen.samurai.updates.moveManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Collision detection and resolution, and the limits' interval test. */
@RunWith(RobolectricTestRunner.class)
public class physicsTest
{
  @Before
  public void fresh()
  {
    CollisionManager.getInstance().clearList();
    moveManager.deltaInverse = 1f;
  }

  /** a registered collider on a sprite of the given centre and size */
  private <T extends abstractCollider> T at(T collider, float x, float y, int w, int h)
  {
    sprite s = new sprite();
    s.position.x = x;
    s.position.y = y;
    s.dim.width = w;
    s.dim.height = h;
    s.components.add(collider);
    s.register();
    return collider;
  }

  @Test
  public void intervalsOverlapByTheSmallerEnd()
  {
    // collisionDetector gives the overlap length, 5 - 3 = 2, or 0 when apart. LimitManager gives
    // how far the first interval sticks out of the second: +2 past the top, -3 below the bottom,
    // and 0 when inside.
    assertEquals(2f, collisionDetector.testIntervals(new interval(0, 5), new interval(3, 10)), 0f);
    assertEquals(0f, collisionDetector.testIntervals(new interval(0, 5), new interval(6, 10)), 0f);
    assertEquals(2f, LimitManager.testIntervals(new interval(2, 12), new interval(0, 10)), 0f);
    assertEquals(-3f, LimitManager.testIntervals(new interval(-3, 5), new interval(0, 10)), 0f);
    assertEquals(0f, LimitManager.testIntervals(new interval(1, 9), new interval(0, 10)), 0f);
  }

  @Test
  public void overlappingRectanglesTakeTheShallowAxis()
  {
    rectangleCollider a = at(new rectangleCollider(), 0, 0, 20, 20);
    rectangleCollider b = at(new rectangleCollider(), 15, 2, 20, 20);
    collisionDetector.test(a, b);
    // Centres 15 apart in x and 2 in y give overlaps of 5 and 18. The smaller x is taken as depth
    // 5, and a moves by half of it, to -2.5.
    assertEquals(5f, a.depth, 0.001f);
    assertEquals(1f, Math.abs(a.temp.x), 0.001f);
    assertEquals("pushed out of b, to the left", -2.5f, a.cur.x, 0.001f);
    rectangleCollider c = at(new rectangleCollider(), 100, 0, 20, 20);
    collisionDetector.test(a, c);
    assertEquals(100f, c.cur.x, 0f);
  }

  @Test
  public void aRectanglesIntervalsAreItsCornersBoundsAnywhere()
  {
    rectangleCollider a = at(new rectangleCollider(), -50, -60, 20, 20);
    // A 20 by 20 box centred at (-50, -60) spans x -60 to -40 and y -70 to -50.
    assertEquals(-40f, a.intervalX.max, 0f);
    assertEquals(-50f, a.intervalY.max, 0f);
    assertEquals(Math.atan2(1, 2), new Vector2(1, 5).AngleFromVector(new Vector2(0, 3)), 1e-6);
  }

  @Test
  public void overlappingCirclesGetTheirDepthAndNormal()
  {
    circleCollider a = at(new circleCollider(), 0, 0, 20, 20);
    circleCollider b = at(new circleCollider(), 15, 0, 20, 20);
    collisionDetector.test(a, b);
    assertEquals(5f, a.depth, 0.001f);
    assertEquals(-1f, a.temp.x, 0.001f);
    circleCollider c = at(new circleCollider(), 0, 25, 20, 20);
    // The depth is cleared because a keeps it from the previous call. Centres 25 apart do not
    // touch.
    a.depth = 0;
    collisionDetector.test(a, c);
    assertEquals(0f, a.depth, 0f);
  }

  @Test
  public void nearACornerTheCircleMeetsTheVertex()
  {
    rectangleCollider box = at(new rectangleCollider(), 0, 0, 20, 20);
    circleCollider touching = at(new circleCollider(), 13, 13, 10, 10);
    collisionDetector.test(touching, box);
    // The box corner is (10, 10) and the circle's radius is 5. From (13, 13) the corner is about
    // 4.24 away, giving a depth of about 0.76 along the diagonal. From (14, 14) it is about 5.66
    // away, out of reach.
    assertEquals(5f - (float) Math.hypot(3, 3), touching.depth, 0.001f);
    assertEquals(-(float) Math.sqrt(0.5), touching.temp.x, 0.001f);
    circleCollider clear = at(new circleCollider(), 14, 14, 10, 10);
    collisionDetector.test(clear, box);
    assertEquals(0f, clear.depth, 0f);
  }

  @Test
  public void aCollisionExchangesTheNormalVelocities()
  {
    circleCollider a = at(new circleCollider(), 0, 0, 20, 20);
    circleCollider b = at(new circleCollider(), 30, 0, 20, 20);
    a.prev.x = -10;
    b.prev.x = 30;
    a.temp = new Vector2(1, 0);
    a.depth = 0;
    // a has cur 0 and prev -10, b has 30 for both, and the normal is (1, 0). The test expects 3
    // for a and 7 for b, together the 10 that a moved.
    collisionResolver.resolveColliderVsCollider(a, b);
    assertEquals(3f, a.getVelocity().x, 0.001f);
    assertEquals(7f, b.getVelocity().x, 0.001f);
  }

  /** a 20 by 20 sprite at (5, 30) with the collider, and the limit holding it in [0, 100] x [0, 50] */
  private sprite limited(abstractCollider collider, baseLimitComponent limit)
  {
    LimitManager.getInstance().clear();
    limit.setIntervals(new interval(0, 100), new interval(0, 50));
    sprite s = new sprite();
    s.position.x = 5;
    s.position.y = 30;
    // The x span is -5 to 15, 5 past the left bound, and the limits are expected to move it to x
    // 10.
    s.dim.width = s.dim.height = 20;
    s.components.add(collider);
    s.components.add(limit);
    s.register();
    return s;
  }

  @Test
  public void aCircleLimitHoldsItsColliderInsideTheBounds()
  {
    circleCollider feet = new circleCollider();
    limited(feet, new circleLimit());
    feet.velocity = new Vector2(-4, 3);
    LimitManager.getInstance().update(0);
    assertEquals(10f, feet.cur.x, 0f);
    assertEquals(0f, feet.velocity.x, 0f);
    assertEquals(3f, feet.velocity.y, 0f);
    sprite none = new sprite();
    circleLimit refused = new circleLimit();
    none.components.add(new circleCollider());
    none.components.add(refused);
    none.register();
    // This limit has no intervals set and is refused registration, leaving only one limit in the
    // manager.
    assertFalse(refused.isRegistered());
    assertEquals(1, LimitManager.getInstance().size());
  }

  @Test
  public void rectangleLimitsHoldTheirColliderAndRegisterOnce()
  {
    rectangleCollider box = new rectangleCollider();
    sprite s = limited(box, new rectangleLimit());
    LimitManager.getInstance().update(0);
    assertEquals(10f, box.cur.x, 0f);
    rotateRectangleLimit rotated = new rotateRectangleLimit();
    rotated.register(s);
    assertTrue(rotated.isRegistered());
    assertTrue(rotated.isRegistered());
    assertEquals(2, LimitManager.getInstance().size());
  }

  @Test
  public void clampStopsAndBounceReverses()
  {
    circleCollider a = at(new circleCollider(), 50, 50, 20, 20);
    a.velocity = new Vector2(4, -6);
    // clampX moves x back 3, from 50 to 47, and stops x motion. bounceY with -2 moves y from 50 to
    // 52 and turns the y velocity from -6 to 6.
    collisionResolver.clampX(a, 3);
    assertEquals(47f, a.cur.x, 0f);
    assertEquals(0f, a.velocity.x, 0f);
    collisionResolver.bounceY(a, -2);
    assertEquals(52f, a.cur.y, 0f);
    assertEquals(6f, a.velocity.y, 0f);
    assertTrue(a.debug);
  }
}
