package edu.jalvafen.samurai.anim;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.interfaces.Ianimate;
import edu.jalvafen.samurai.math.Imath;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.updates.Animator;

/**
 * 
 * This class is like staticAnimComponent which is used to render
 * a static bitmap. 
 * However, this component makes the background transparent for static
 * images with a magic color. The magic color will be the color of
 * the pixel at (2, 2) of the bitmap.
 * This is to accommodate bitmaps that are non transparent aka jpeg and bmp
 *
 */

public class staticAnimAutoTransparent implements Ianimate, Icomponent
				
{
	protected sprite _sprite;
	
	//bitmap image
	protected Bitmap bitmap;
	protected int width;
	protected int height;
	
	//rectangle for drawing the image on the screen
	protected Rect dstRect;	
	protected Rect srcRect;
	
	//drawOffset
	protected Vector2 offset;
	
	//a temporary vector used to determine where on screen the draw is located
	protected Vector2 drawPosition;
	
	protected float[][] axes = {{1.0f, 0}, {1.0f, 0}};
	
	//checks if we're aligning the bitmap by its center or not
	//default position is centered
	public boolean centered = true;
	
	protected boolean registered = false;
	
	
	@Override
	public short getLayer()
	{
		return _sprite.layer;
	}
	
	public staticAnimAutoTransparent() 
	{
		dstRect = new Rect();
		srcRect = new Rect();
		offset = new Vector2();
		drawPosition = new Vector2();
	}

	public boolean setBitmap(Resources res, int id) 
	{
		// Decoded resources may be immutable. The ARGB_8888 copy below is what setPixel writes to,
		// and it gives an alpha channel for the cleared pixels.
		bitmap = BitmapFactory.decodeResource(res, id);
		
		//important to make mutable
		Bitmap muBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		
		// The key colour is read at (2, 2), so the image must be at least 3 by 3 pixels. Pixels
		// must match it exactly; there is no tolerance.
		int magic = muBitmap.getPixel(2, 2);
		// Zero in ARGB is fully transparent.
		int trans = 0;
		
		for(int i = 0; i< muBitmap.getWidth(); i++)
		{
			for(int j = 0; j< muBitmap.getHeight(); j++)
			{
				int p = muBitmap.getPixel(i, j);
				
				if(p == magic)
				{
					muBitmap.setPixel(i, j, trans);
				}
			}
		}
		//set the bitmap to the mutable
		bitmap = muBitmap;
		//obtain the width and height of bitmap
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		
		// centered must be set before this call, because offset is only computed here. Example: a
		// 64 by 48 image gets the offset (-32, -24).
		if(centered) {
			offset.x = (-width / 2.0f);
			offset.y = (-height / 2.0f);
		}
		
		srcRect = new Rect(0,0, width, height);
		dstRect.set(srcRect);
	
		//return success if set successfully
		return true;
	}

	/**
	 * Rotation is stored in radians and converted with 180/pi, about 57.29578, for the canvas.
	 */
	@Override
	public void animate(Canvas canvas)
	{
		//radians to degrees
		float _rot = _sprite.rotation * Imath.oneEightyOverPI;
		
		drawPosition.copy(_sprite.position);
		drawPosition.subtract(camera.getInstance().offset);
		
		if(centered) {
			drawPosition.add(offset);
		}
		
		//moves the image rectangle position 
		dstRect.offsetTo((int)drawPosition.x, (int)drawPosition.y);
		// Subtracting the offset moves drawPosition back to the sprite centre, which is the
		// rotation pivot. The second negate restores offset for the next frame.
		offset.negate();
		drawPosition.add(offset);
		
		//drawing on the screen without changing the position
		canvas.save();
		canvas.rotate(_rot, drawPosition.x, drawPosition.y);
		
		offset.negate();
		
		canvas.drawBitmap(bitmap, srcRect, dstRect, null);
		canvas.restore();
	}

	@Override
	public boolean destroy() 
	{
		//we don't have a need to destroy this 
		return false;
	}

	@Override
	public boolean isRegistered() 
	{
		return false;
	}

	/**
	 * Overwrites the sprite's dimensions every time, so setBitmap must run first or they become 0.
	 */
	@Override
	public boolean register(abstractBase parent) 
	{
		_sprite = (sprite) parent;
		
		//assign the width and height of the object
		_sprite.dim.width = this.width;
		_sprite.dim.height = this.height;
		
		//add it to be drawn
		Animator.getInstance().add(this);
		
		registered = true;
		
		return registered;
	}

	@Override
	public boolean unRegister() 
	{
		Animator.getInstance().remove(this);
		return true;
	}
	
	
}
