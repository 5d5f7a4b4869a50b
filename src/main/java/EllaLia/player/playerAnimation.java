package EllaLia.player;

import android.graphics.Canvas;

import edu.jalvafen.samurai.anim.staticAnimComponent;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.math.Imath;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;

/**
 * The player character's animation component. 
 * 
 * This component is tied to a playerAnimator component, which sets the bitmap of the sprite
 * based on the player's state.
 */
public class playerAnimation extends staticAnimComponent
{
  playerFeet feet;

  public boolean doAnimate = true;

  public void animate(Canvas canvas)
  {
    if (doAnimate)
    {
      // Converts radians to degrees, since Canvas.rotate takes degrees.
      final float rotationDegrees = _sprite.rotation * Imath.oneEightyOverPI;

      drawPosition.copy(_sprite.position);

      // Shift by half the frame height less the feet radius, rotated with the sprite, so the image
      // stands on the feet circle.
      final float mag = (height / 2) - feet.getRadius();
      Vector2 vec = Vector2.getVectorByRotation(Imath.PIoverTwo - _sprite.rotation, mag);
      drawPosition.add(vec);
      drawPosition.subtract(camera.getInstance().offset);

      if (centered)
        drawPosition.add(offset);

      dstRect.offsetTo((int) drawPosition.x, (int) drawPosition.y);
      // Negating twice subtracts offset in place and leaves it unchanged for the next frame; the
      // rotation pivot is the adjusted position.
      offset.negate();
      drawPosition.add(offset);
      offset.negate();

      // save/restore keeps the rotation from leaking into later draws.
      canvas.save();
      canvas.rotate(rotationDegrees, drawPosition.x, drawPosition.y);
      canvas.drawBitmap(bitmap, srcRect, dstRect, null);
      canvas.restore();
    }
  }

  public boolean register(abstractBase sprite)
  {
    _sprite = (sprite) sprite;

    feet = (playerFeet) _sprite.components.getByTypeName("playerFeet");
    // playerFeet must already be a component, or registration fails before the superclass
    // registers.
    if (feet == null)
      return false;

    super.register(sprite);

    _sprite.dim.height = 54;
    _sprite.dim.width = 39;

    return registered;
  }
}
