package EllaLia.player;

import EllaLia.world.Itrip;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.math.Imath;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.abstractCollider;
import edu.jalvafen.samurai.physics.interfaces.IcollisionTypes;
import edu.jalvafen.samurai.physics.rectangleCollider;
import edu.jalvafen.samurai.updates.moveManager;

/**
 * The player's body, which collides with trip objects.
 * 
 * The playerFeet acts as the brains behind their movement, and the body
 * follows in their wake.
 */
public class playerBody extends rectangleCollider
{
  private playerFeet feet;
  private playerState state;

  public playerBody()
  {
    // The body only collides with TRIP objects.
    collidesWith.add(IcollisionTypes.objType.TRIP); // this is what it collides
                                                    // with
  }

  @Override
  public boolean register(abstractBase sprite)
  {
    _sprite = (sprite) sprite;
    feet = (playerFeet) _sprite.components.getByTypeName("playerFeet");
    state = (playerState) _sprite.components.getByTypeName("playerState");

    // playerFeet and playerState must both already be components, or registration fails.
    if (feet == null)
      return false;
    
    if (state == null)
    {
      return false;
    }

    type = IcollisionTypes.objType.GOODGUY; //Player is a good guy object

    registered = super.register(sprite);

    if (!registered) {
      return false;
    }

    priority = abstractComponent.Priority.MEDIUM;

    // Places the body one extent (_extents[1]) from the feet before its first update.
    cur.copy(feet.cur);
    float rot = _sprite.rotation + Imath.PIoverTwo;
    Vector2 vec = Vector2.getVectorByRotation(rot, _extents[1]);
    vec.x *= -1;

    cur.add(vec);

    // Joins moveManager only after a successful register.
    moveManager.getInstance().add(this); // register for updates once we've been
                                         // fully registered

    return registered;
  }

  public void update(float dt)
  {
    if (isRegistered())
    {
      // Recomputed on each move update and whenever the feet resolve a collision, so the body
      // trails the feet along their rotation.
      cur.copy(feet.cur);
      float rot = Imath.PIoverTwo - getRotation();
      Vector2 vec = Vector2.getVectorByRotation(rot, _extents[1]);
      cur.add(vec);

      // Corners must follow the new centre before any collision test uses them.
      updateCornerPositions();
    }
  }

  public void complete()
  {
  }

  public void resolve(abstractCollider you)
  {
	// A dead player trips nothing.
	if (state.physics != IplayerState.PhysicsState.DEAD)
	{
	  if (you instanceof Itrip) // trigger anything the body runs into
	  {
		Itrip trip = (Itrip) you;
		trip.trip();
	  }
	}
  }
}
