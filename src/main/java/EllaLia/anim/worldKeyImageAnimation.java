/*
 * Draws a bitmap, looked up by short key in worldBitmapKeys, at its sprite's world position
 * shifted by the camera offset, with optional centering and rotation. setBitmap must run before
 * register, because register copies the bitmap's width and height into the sprite's dimensions.
 * register then adds the component to the Animator, which calls animate with a canvas. Drawing is
 * skipped when the sprite is farther than edgeDist from the camera.
 */
package EllaLia.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.interfaces.Ianimate;
import edu.jalvafen.samurai.math.Imath;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.math;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.updates.Animator;

public class worldKeyImageAnimation extends abstractComponent implements Ianimate,Icomponent
{
  public boolean centered = true;
  private sprite _sprite;
  private  Rect dstRect = new Rect();
  private  Rect srcRect = new Rect();
  private int width;
  private int height;
  private Vector2 offset = new Vector2();
  private Vector2 drawPosition = new Vector2();
  /**
   * Cull radius in world units. register replaces it with half the screen width plus 40, never
   * below 280; for example, a 400-wide screen gives 240, which is raised to 280.
   */
  private float edgeDist = 280f;
  private Short key;


  @Override
  public short getLayer()
  {
	return _sprite.layer;
  }  
  
 
  /**
   * Set the keyed world bitmap as the image to be drawn and animated
   * @param _key key of the bitmap in worldBitmapKeys
   * @return
   */
  
  public boolean setBitmap(short _key)
  {
	key=_key;
    Bitmap bitmap = worldBitmapKeys.getInstance().getBitmapByKey(key);
    width = bitmap.getWidth();
    height = bitmap.getHeight();
    
    if (centered)
    {
      // Moves the top-left corner so the sprite position lands on the bitmap's center; offset
      // stays zero if centered is false when this runs.
      offset.x = -width / 2f;
      offset.y = -height / 2f;
    }

    // dstRect takes the bitmap's size here, so animate only has to move it with offsetTo.
    srcRect = new Rect(0, 0, width, height);
    dstRect.set(srcRect);
    
    return true;
  }

  @Override
  public void animate(Canvas canvas)
  {
    // skip drawing when the sprite is too far from the camera
    // to be visible on screen
    if (_sprite.position.distance(camera.getInstance().position) > edgeDist)
    {
      return;
    }

    drawPosition.copy(_sprite.position);
    drawPosition.subtract(camera.getInstance().offset);
    if (centered)
    {
      drawPosition.add(offset);
    }

    dstRect.offsetTo((int)drawPosition.x, (int)drawPosition.y);
    if (_sprite.rotation != 0f)
    {
      // Negating, adding and negating back removes the centering offset from drawPosition without
      // changing offset, so the rotation pivot is the sprite's own screen position.
      offset.negate();
      drawPosition.add(offset);
      offset.negate();
      // Converts radians to the degrees Canvas.rotate expects.
      float _rot = _sprite.rotation * Imath.oneEightyOverPI;
      // save and restore keep the rotation to this one bitmap.
      canvas.save();
      canvas.rotate(_rot, drawPosition.x, drawPosition.y);
      canvas.drawBitmap(worldBitmapKeys.getInstance().getBitmapByKey(key), dstRect.left, dstRect.top, null);
      canvas.restore();
    }
    else
    {
      canvas.drawBitmap(worldBitmapKeys.getInstance().getBitmapByKey(key), dstRect.left, dstRect.top, null);
    }
  }

  @Override
  public boolean register(abstractBase base)
  {
    _sprite = (sprite)base;
    _sprite.dim.width = width;
    _sprite.dim.height = height;
    
    edgeDist = (appVars.screenWidth) / 2 + 40;

    if (edgeDist < 280f)
    {
      edgeDist = 280f;
    }
    
    priority = Priority.MEDIUM;  
    Animator.getInstance().add(this);
    registered = true;
    
    // Setting a near-zero rotation to exactly 0 sends animate down the unrotated path.
    if(math.isCloseToZeroRotation(_sprite.rotation))
    	_sprite.rotation=0;

    return true;
  }

  @Override
  public boolean unRegister()
  {
	  Animator.getInstance().remove(this);
	  return true;
  }
}
