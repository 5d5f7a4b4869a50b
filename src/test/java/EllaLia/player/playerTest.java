/*
 * Tests for the player: how its state picks an animation from speed and air or ground, how its
 * feet meet solid, one-way and two-way platforms, and how an animation steps, loops, holds and
 * mirrors frames. The platform tests share one flow. createPlayer builds a player in a Robolectric
 * activity and fills state and feet. platform or block registers a world piece. touch places the
 * feet against it and runs the collision detector. feet.update then applies the direction held in
 * state.
 */
package EllaLia.player;

import EllaLia.gert.ellaLia;
import EllaLia.gert.reset;
import EllaLia.utils.exitGameUtils;
import EllaLia.utils.startGameUtils;
import EllaLia.world.worldPiece;

import android.graphics.Bitmap;

import edu.jalvafen.samurai.anim.animation;
import edu.jalvafen.samurai.core.objDatabase;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.collisionSpecifics.collisionDetector;
import edu.jalvafen.samurai.updates.CollisionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The player's state, its feet on platforms and its animations. */
@RunWith(RobolectricTestRunner.class)
public class playerTest
{
  /**
   * Set by createPlayer from the player's components. Both stay null in tests that never build a
   * player, since JUnit makes a new instance for each test.
   */
  private playerState state;
  private playerFeet feet;

  @After
  public void end()
  {
    // Only tests that built a player tear the game down, so the pure state and animation tests
    // need no game.
    if (feet != null)
    {
      exitGameUtils.exitGame();
    }
  }

  @Test
  public void speedPicksTheGroundAnimation()
  {
    // Each expectation depends on the animation left by the call before it. In the air a speed of
    // 80 keeps FALLING, and landing gives WALKING. Then 66 gives RUNNING, 30 straight after keeps
    // RUNNING, 41 gives WALKING and 3 gives IDLE, so reordering the calls changes the answers.
    playerState s = new playerState();
    s.checkGroundSpeed(80);
    assertEquals(IplayerState.AnimationState.FALLING, s.animState);
    s.land();
    assertEquals(IplayerState.AnimationState.WALKING, s.animState);
    s.checkGroundSpeed(66);
    assertEquals(IplayerState.AnimationState.RUNNING, s.animState);
    s.checkGroundSpeed(30);
    assertEquals(IplayerState.AnimationState.RUNNING, s.animState);
    s.checkGroundSpeed(41);
    assertEquals(IplayerState.AnimationState.WALKING, s.animState);
    s.checkGroundSpeed(3);
    assertEquals(IplayerState.AnimationState.IDLE, s.animState);
    s.land();
    assertEquals(IplayerState.AnimationState.IDLE, s.animState);
    s.setToAir();
    assertEquals(IplayerState.PhysicsState.AIR, s.physics);
    assertEquals(IplayerState.AnimationState.FALLING, s.animState);
    // setToAir turns the animation to FALLING, but a JUMPING animation already set is kept.
    s.animState = IplayerState.AnimationState.JUMPING;
    s.setToAir();
    assertEquals(IplayerState.AnimationState.JUMPING, s.animState);
  }

  private void createPlayer()
  {
    reset.all();
    appVars.activity = Robolectric.buildActivity(ellaLia.class).get();
    appVars.context = appVars.activity;
    appVars.res = appVars.activity.getResources();
    exitGameUtils.exitGame();
    startGameUtils.startPosition = new Vector2(100, 100);
    startGameUtils.createPlayer();
    // The player is found by its registered name and its parts by component type name, and the
    // casts assume those names answer with these classes.
    sprite player = (sprite) objDatabase.getInstance().getObjByName("player");
    state = (playerState) player.components.getByTypeName("playerState");
    feet = (playerFeet) player.components.getByTypeName("playerFeet");
  }

  /** a platform 80 wide with its top at y 192 */
  private worldPiece platform(CollisionManager.PlatformType type)
  {
    return block(type, 100, 200, 80, 16);
  }

  /**
   * Builds, sizes and registers a sprite carrying a worldPiece of the given collision type. With
   * the platform's top at 192, its y of 200 is the centre: 200 - 16 / 2.
   */
  private worldPiece block(CollisionManager.PlatformType type, float x, float y, int width, int height)
  {
    sprite s = new sprite();
    s.position = new Vector2(x, y);
    s.dim.width = width;
    s.dim.height = height;
    worldPiece piece = new worldPiece();
    piece.colType = type;
    s.components.add(piece);
    s.register();
    return piece;
  }

  /** the feet overlap the platform's top by 2, moving down or up */
  private void touch(worldPiece piece, float vy)
  {
    feet.setpx(100);
    // Against a top at 192, a y of 178 overlaps by 2, and the landing test expects the feet lifted
    // by exactly that, to 176.
    feet.setpy(178);
    feet.velocity = new Vector2(0, vy);
    collisionDetector.test(feet, piece);
  }

  @Test
  public void onlyGroundedFeetJump()
  {
    createPlayer();
    state.ydir = IplayerState.yDir.UP;
    feet.update(0.01f);
    // Pressing up in the air gives no jump: the velocity stays positive, which is downward here.
    assertTrue(feet.velocity.y > 0);
    touch(platform(CollisionManager.PlatformType.SOLID), 10);
    assertEquals(IplayerState.PhysicsState.GROUND, state.physics);
    feet.update(0.01f);
    // On the ground the same press sets a jump velocity of -150, upward.
    assertEquals(-150f, feet.velocity.y, 0f);
    assertEquals(IplayerState.AnimationState.JUMPING, state.animState);
  }

  @Test
  public void aWallStopsThePlayerAfterALanding()
  {
    createPlayer();
    touch(platform(CollisionManager.PlatformType.SOLID), 10);
    assertEquals(IplayerState.PhysicsState.GROUND, state.physics);
    worldPiece wall = block(CollisionManager.PlatformType.SOLID, 130, 170, 16, 64);
    // The wall's left face is at 130 - 16 / 2 = 122. Feet at x 110 overlap it, and the test
    // expects them pushed back 4, to 106.
    feet.setpx(110);
    feet.setpy(170);
    collisionDetector.test(feet, wall);
    assertEquals("pushed back to the wall's left face", 106f, feet.cur.x, 0.01f);
  }

  @Test
  public void aOneWayPlatformCatchesOnlyAFallingPlayer()
  {
    createPlayer();
    worldPiece oneWay = platform(CollisionManager.PlatformType.ONEWAY);
    // Moving up at -20 the feet pass through the one-way platform; only the downward touch lands.
    touch(oneWay, -20);
    assertEquals(IplayerState.PhysicsState.AIR, state.physics);
    touch(oneWay, 20);
    assertEquals(IplayerState.PhysicsState.GROUND, state.physics);
    assertEquals(176f, feet.cur.y, 0.01f);
    state.ydir = IplayerState.yDir.DOWN;
    feet.update(0.01f);
    assertFalse(state.downjumping);
  }

  @Test
  public void downDropsThroughATwoWayPlatform()
  {
    createPlayer();
    worldPiece twoWay = platform(CollisionManager.PlatformType.TWOWAY);
    touch(twoWay, 20);
    assertTrue(state.landed);
    state.ydir = IplayerState.yDir.DOWN;
    feet.update(0.01f);
    assertTrue(state.downjumping);
    // While downjumping, a second downward touch of the same two-way platform does not land the
    // feet.
    touch(twoWay, 20);
    assertFalse(state.landed);
  }

  @Test
  public void animationsAdvanceLoopOrHoldAndServeTheMirroredFrame()
  {
    animation walk = new animation();
    walk.frameTime = 0.1f;
    Bitmap[] frames = new Bitmap[4];
    for (int i = 0; i < 4; i++)
    {
      frames[i] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
    walk.addBitmap(frames[0]);
    walk.addBitmap(frames[1]);
    walk.addFlippedBitmap(frames[2]);
    walk.addFlippedBitmap(frames[3]);
    // With a frame time of 0.1, a step of 0.06 stays on the first frame, and the total of 0.12
    // moves to the second.
    walk.update(0.06f);
    assertSame(frames[0], walk.getCurFrame());
    walk.update(0.06f);
    assertSame(frames[1], walk.getCurFrame());
    // Flipping serves the same index from the flipped list, so frame 1 comes back as frames[3].
    walk.flipped = true;
    assertSame(frames[3], walk.getCurFrame());
    // The 0.2 step runs past the last frame and the looping animation wraps to the first, served
    // flipped as frames[2].
    walk.update(0.2f);
    assertSame(frames[2], walk.getCurFrame());
    // Without looping, further steps stop on the last frame instead of wrapping.
    walk.loops = false;
    walk.update(0.2f);
    walk.update(0.2f);
    assertSame(frames[3], walk.getCurFrame());
  }
}
