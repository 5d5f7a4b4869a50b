/*
 * Draws one shared bitmap, chosen by a short key from the animationKeys singleton, at its sprite's
 * position relative to the camera, optionally centered and rotated. setBitmap must run before
 * register, since register copies the width and height found by setBitmap into the sprite and adds
 * the component to the Animator, which then calls animate to draw it.
 */
package EllaLia.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.interfaces.Ianimate;
import edu.jalvafen.samurai.math.Imath;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.math;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.updates.Animator;

/**
 * This is just a basic animation component which gets bitmaps
 * from the animationKeys class and sets its bitmap based on a
 * given key which is passed to setBitmap.
 */
public class keyImageAnimation extends abstractComponent implements Ianimate, Icomponent 
{

	private sprite _sprite;
	private int width, height;
	private Rect dstRect = new Rect();
	private Rect srcRect = new Rect();
	private Vector2 offset = new Vector2();
	private Vector2 drawPosition = new Vector2();
	private Short key;
	public boolean centered = true;
	
	@Override
	public short getLayer() {return this._sprite.layer;}
	
	/**
	 * Caches the bitmap size and, when centered, a negative half-size offset; for a 40×20 bitmap
	 * the offset is (-20, -10).
	 */
	public boolean setBitmap(short _key)
	{
		this.key = _key;
		Bitmap _bitmap = animationKeys.getInstance().getBitmapByKey(key);
		width = _bitmap.getWidth();
		height = _bitmap.getHeight();
		if(centered)
		{
			offset.x = -width/2f;
			offset.y = -height/2f;
		}
		
		srcRect = new Rect(0, 0, width, height);
		dstRect.set(srcRect);
		
		return true;
	}
	
	@Override
	public void animate(Canvas canvas) 
	{
		
		// Skips drawing when the sprite is more than 280 units from the camera position.
		if(_sprite.position.distance(camera.getInstance().position) > 280)
		{
			return;
		}
		
		drawPosition.copy(_sprite.position);
		drawPosition.subtract(camera.getInstance().offset);
		if(centered)
		{
			drawPosition.add(offset);
		}
		
		dstRect.offsetTo((int) drawPosition.x, (int) drawPosition.y);
			
		if(_sprite.rotation != 0)
		{
			// Adding the negated offset undoes the centering, so the rotation pivot is the
			// sprite's own screen position; the offset is negated back for later frames.
			offset.negate();
			drawPosition.add(offset);
			offset.negate();
			
			// radians to degrees
			float _rot = _sprite.rotation * Imath.oneEightyOverPI;
			canvas.save();
			canvas.rotate(_rot, drawPosition.x, drawPosition.y);
			canvas.drawBitmap(animationKeys.getInstance().getBitmapByKey(key), srcRect , dstRect , null);
			canvas.restore();
		}
		else
		{
			canvas.drawBitmap(animationKeys.getInstance().getBitmapByKey(key), dstRect.left, dstRect.top, null);
		}
	}

	@Override
	public boolean register(abstractBase base) 
	{
		this._sprite = (sprite) base;
		this._sprite.dim.width = width;
		this._sprite.dim.height = height;		
		priority = Priority.MEDIUM;
		Animator.getInstance().add(this);
		registered = true;
		// Snapping a near-zero rotation to exactly zero lets animate take the unrotated draw path.
		if ( math.isCloseToZeroRotation(_sprite.rotation) ) _sprite.rotation = 0;
		return true;
	}
	
	@Override
	public boolean unRegister() 
	{ 
		Animator.getInstance().remove(this); 
		return true;
	}

}
