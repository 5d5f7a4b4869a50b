/*
 * A circle collider that drives the player. Each update applies gravity, horizontal push or
 * friction, and jump or drop-through input from the shared playerState, then moves by velocity.
 * Collisions with world pieces land the player according to the platform type and then snap the
 * body onto the feet. update clears state.landed at its end, so the air timer only resets when a
 * landing is recorded between two updates. Registration needs playerState and playerBody already
 * attached, and it mounts the camera on the feet position.
 */
package EllaLia.player;

import EllaLia.world.abstractWorldPiece;
import EllaLia.world.worldPiece;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.math.Imath;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.abstractCollider;
import edu.jalvafen.samurai.physics.circleCollider;
import edu.jalvafen.samurai.physics.collisionSpecifics.collisionResolver;
import edu.jalvafen.samurai.physics.interfaces.IcollisionTypes;
import edu.jalvafen.samurai.physics.rectangleCollider;
import edu.jalvafen.samurai.updates.CollisionManager;
import edu.jalvafen.samurai.updates.moveManager;

/**
 * Not unlike Sonic's feet, the feet drive the player, pulling the body into orientation
 * behind them.
 */
public class playerFeet extends circleCollider
{
  /**
   * Used only inside resolveSolid to decide whether the sideways fallback runs.
   */
  private boolean resolved = false;

  /**
   * Starts as an empty piece so the colType check on a down press has an object before the first
   * landing.
   */
  private worldPiece lastPlatform = new worldPiece();

  private playerBody body;
  private playerState state;

  /**
   * Time accumulated over updates with no recorded landing; it is reset to zero on a landed
   * update.
   */
  private float elapsedInAir = 0;

  public playerFeet()
  {
    collidesWith.add(IcollisionTypes.objType.WORLD); // this is what it collides with
  }

  public boolean register(abstractBase sprite)
  {
    _sprite = (sprite) sprite;

    state = (playerState) sprite.components.getByTypeName(playerState.class.getSimpleName());
    if (state == null)
      return false;
    
    body = (playerBody) sprite.components.getByTypeName(playerBody.class.getSimpleName());

    if (body == null)
      return false;

    type = IcollisionTypes.objType.GOODGUY; //is a good guy!
    // The camera gets the cur vector itself, so it tracks the feet as they move.
    camera.getInstance().mount = cur; //follow your feet!

    registered = super.register(sprite);

    if (!registered)
      return registered;

    // playerAnimation subtracts this radius when placing the sprite image above the feet.
    _radius = 16.0F;

    priority = abstractComponent.Priority.HIGH;

    cur.copy(_sprite.position);

    collisionObj = this;

    moveManager.getInstance().add(this); // register for updates once we've been fully registered
    return registered;
  }

  public void update(float dt)
  {      
    if (state.physics != IplayerState.PhysicsState.DEAD)
    {
      if (!state.landed)
      {
        elapsedInAir += dt;
        // Air time must pass 0.5 before the state turns to air and the rotation resets, so short
        // gaps such as small bumps keep the ground state.
        if (elapsedInAir > playerConsts.fallThreashhold)
        {
          state.setToAir();
          _sprite.rotation = 0;
        }
      }
      else
        elapsedInAir = 0;

      Vector2 vel = velocity;

      // For example, dt 0.016 adds 4.8 to y velocity, capped at 150.
      vel.y += playerConsts.gravityInc * dt;

      if (vel.y > playerConsts.maxYSpeed)
        vel.y = playerConsts.maxYSpeed;

      if (state.xdir == IplayerState.xDir.LEFT)
      {
        vel.x -= playerConsts.xInc * dt;
        // Pressing a direction gives at least 40 speed that way at once: moving at x 10 and
        // pressing left gives 9.744, which is then clamped to -40.
        if (vel.x > -playerConsts.minXSpeed)
        {
          vel.x = -playerConsts.minXSpeed;
        }
      }
      else if (state.xdir == IplayerState.xDir.RIGHT)
      {
        vel.x += playerConsts.xInc * dt;

        if (vel.x < playerConsts.minXSpeed)
        {
          vel.x = playerConsts.minXSpeed;
        }
      }
      else if (state.xdir == IplayerState.xDir.NONE)
      {
        // Friction is 2.5 times the push, 40 * dt, which is 0.64 per update at dt 0.016. Speeds
        // under 3 snap to zero so the velocity does not jitter around zero.
        if (vel.x > 0)
          vel.x -= (playerConsts.xInc * dt) * 2.5f;
        else if (vel.x < 0)
        {
          vel.x += (playerConsts.xInc * dt) * 2.5f;
        }
        if (Math.abs(vel.x) < 3)
        {
          vel.x = 0;
          state.zeroXMovement();
        }
      }

      if (state.ydir == IplayerState.yDir.UP)
      {
        // A jump needs the ground state and under 0.12 air time, so it can still start just after
        // leaving an edge.
        if (state.physics == IplayerState.PhysicsState.GROUND && elapsedInAir < 0.12f)
        {
          vel.y = playerConsts.jumpVelocity;
          _sprite.rotation = 0;
          state.physics = IplayerState.PhysicsState.AIR;
          state.animState = IplayerState.AnimationState.JUMPING;
        }
      }
      else if (state.ydir == IplayerState.yDir.DOWN)
      {
        // Sets downjumping only while standing on a two-way platform; resolveTwoWay then lets the
        // feet pass through that platform.
        if (state.physics == IplayerState.PhysicsState.GROUND && lastPlatform.colType == CollisionManager.PlatformType.TWOWAY)
          state.downjumping = true;
      }
      else if (state.ydir == IplayerState.yDir.NONE)
      { }

      float totalSpeed = velocity.magnitude();
      // This is the full speed, y included, not only the ground speed.
      state.checkGroundSpeed(totalSpeed);

      setPositionByScaledVelocity(dt);

      state.landed = false;
    }
  }

  public void resolve(abstractCollider you)
  {
    if (state.physics != IplayerState.PhysicsState.DEAD)
    {      
      if (you.collisionObj instanceof abstractWorldPiece)
      {
        worldPiece youRect = (worldPiece) you.collisionObj;

        if (youRect.colType == CollisionManager.PlatformType.SOLID)
        {
          resolveSolid(youRect);
        }
        else if (youRect.colType == CollisionManager.PlatformType.ONEWAY)
        {
          resolveOneWay(youRect);
        }
        else if (youRect.colType == CollisionManager.PlatformType.TWOWAY)
        {
          resolveTwoWay(youRect);
        }

        // The feet may have just been moved, so the body is placed on them again at once.
        body.update(0); // update the body's position to match the feet.
      }
    }
  }

  /**
   * Checks the current x or the previous x strictly between corners 0 and 1, so a foot that
   * crossed an edge during this step still counts.
   */
  private boolean isOrWasBetweenBlockEnds(rectangleCollider rect)
  {
    if (cur.x > rect._cornerPositions[0].x && cur.x < rect._cornerPositions[1].x)
    {
      // foot is within the left and right bounds of the platform
      return true;
    }
    else if (prev.x > rect._cornerPositions[0].x && prev.x < rect._cornerPositions[1].x)
    {
      // our foot used to be within the left and right bounds of the platform.
      return true;
    }
    else
      return false;
  }

  /**
   * Compares the foot bottom (y plus radius) against corner 0 of the block, first for the previous
   * position and then for the current one. A position counts when it is within range of the
   * corner, or when the angle from it to the corner matches the block's slope within range
   * degrees. For example, with prev.x 40 and a foot bottom at 100, a corner at (50, 102) gives 10
   * and 2, both under 12, so the result is true.
   */
  private boolean isOrWasAboveBlock(rectangleCollider rect)
  {
    float range = 12;
    float localY = rect._cornerPositions[0].y - (prev.y + getRadius());
    float localX = rect._cornerPositions[0].x - prev.x;

    // widen the range when the block's first corner is far from the foot
    if (localX > 64.0F) 
      range += 4;
    if (localX < range && Math.abs(localY) < range)
      return true;
    
    
    // When both offsets are zero, the early return above has already fired, so this length is
    // never zero.
    double localH = Math.hypot(localX, localY);

    // The asin of y over length is the angle of the line from foot to corner, -90 to 90 degrees
    // after conversion.
    float aSin1 = (float) Math.asin(localY / localH);

    localY = rect._cornerPositions[0].y - (cur.y + getRadius());
    localX = rect._cornerPositions[0].x - cur.x;

    // This adds to the range again, so it can reach 20 when both positions are far from the
    // corner.
    if (localX > 64.0F)
      range += 4;

    if (localX < range && Math.abs(localY) < range)
      return true;

    localH = Math.hypot(localX, localY);
    float aSin2 = (float) Math.asin(localY / localH);

    aSin1 *= Imath.oneEightyOverPI;
    aSin2 *= Imath.oneEightyOverPI;

    // This is the rotation in degrees, wrapped above 310 and then negated to match the asin sign.
    // For example, 350 becomes -10 and then 10.
    float angleOfRect = rect.getRotation() * Imath.oneEightyOverPI;
    if (angleOfRect > 310.0f)
      angleOfRect -= 360;
    angleOfRect *= -1;

    if (withinRange(aSin1, angleOfRect, range))
      return true;

    if (withinRange(aSin2, angleOfRect, range))
      return true;

    return false;
  }

  private boolean withinRange(float num1, float num2, float range)
  {
    float dif = Math.abs(num1 - num2);

    return (dif < range);
  }

  private void resolveSolid(worldPiece youRect)
  {
    resolved = false;
    // Landing only works on platforms within 45 degrees of flat; steeper ones, or failed position
    // checks, fall through to the sideways resolve.
    if (youRect.getRotation() < Imath.PIoverFour || youRect.getRotation() > Imath.sevenPIoverFour)
    {
      if (isOrWasBetweenBlockEnds(youRect) && isOrWasAboveBlock(youRect))
      {
        resolved = true;
        collisionResolver.resolvePlayerVsPlatformLandedOn(this, youRect);

        // Kept so that a later down press can tell whether the player is standing on a two-way
        // platform.
        lastPlatform = youRect;
        state.land();

        // playerAnimation rotates the drawing by this, so the sprite leans with the slope.
        _sprite.rotation = youRect.getRotation();
      }
    }

    if (!resolved)
    {
      collisionResolver.resolvePlayerFeetVsSolidX(this, youRect); //last attempt at resolving
    }
  }

  private void resolveOneWay(worldPiece youRect)
  {
    // Lands only while falling, so a jump passes up through one-way platforms.
    if (velocity.y > 0)
    {
      if (isOrWasBetweenBlockEnds(youRect) && isOrWasAboveBlock(youRect))
      {
        collisionResolver.resolvePlayerVsPlatformLandedOn(this, youRect);
        state.land();
        lastPlatform = youRect;
        _sprite.rotation = youRect.getRotation();
      }
    }
  }

  private void resolveTwoWay(worldPiece youRect)
  {
    // While dropping, only the platform last landed on is skipped; other two-way platforms still
    // catch the player.
    if (!state.downjumping || lastPlatform != youRect)
    {
      if (velocity.y > 0)
      {
        if (isOrWasBetweenBlockEnds(youRect) && isOrWasAboveBlock(youRect))
        {
          collisionResolver.resolvePlayerVsPlatformLandedOn(this, youRect);

          state.land();
          lastPlatform = youRect;

          _sprite.rotation = youRect.getRotation();
        }
      }
    }
  }
}
