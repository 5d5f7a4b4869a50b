package edu.jalvafen.samurai.anim;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.interfaces.Ianimate;
import edu.jalvafen.samurai.math.Imath;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.math.math;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.updates.Animator;

/**
 * <b> staticAnimComponent </b>
 * 
 * This component handles rendering static (un-animated)
 * images in the game.
 * 
 * On registering, it sets the sprite's dimension to the
 * dimension of the image itself, unless the sprite already
 * has one, and precomputes the sprite's intervals, which
 * makes collision detection between sprites based on the
 * image easy.
 * 
 */
public class staticAnimComponent implements Ianimate, Icomponent {

	//Reference to the sprite which the component
	//is rendering for.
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
	
	//sprites farther than this from the camera are not drawn
	private float edgeDist = 280;
	
	
	@Override
	public short getLayer()
	{
		return _sprite.layer;
	}
	
	public staticAnimComponent() {
		dstRect = new Rect();
		srcRect = new Rect();
		offset = new Vector2();
		drawPosition = new Vector2();
	}

	public boolean setBitmap(Resources res, int id) {
		bitmap = BitmapFactory.decodeResource(res, id);
		
		if(bitmap == null)
		{
			//if we're drawing but the bitmap is null that is bad
			Log.d("staticAnimComponent", "Maybe bad id? Bitmap from id is null" + id);
			return false;
		}
		
		//obtain the width and height of bitmap
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		
		if(centered) {
			offset.x = (-width / 2.0f);
			offset.y = (-height / 2.0f);
		}
		
		srcRect = new Rect(0,0, width, height);
		dstRect.set(srcRect);
		return true;
	}
	
	//set the specific bitmap used
	public boolean setBitmap(Bitmap bit)
	{
		// A null bitmap leaves the previous image, sizes and offset unchanged.
		if(bit==null)
		{
			Log.d("staticAnimComponent", "Bitmap is null");
			return false;
		}
		else
		{
			bitmap = bit;
			//obtain the width and height of bitmap
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			
			if(centered) {
				offset.x = (-width / 2.0f);
				offset.y = (-height / 2.0f);
			}
			
			srcRect = new Rect(0,0, width, height);
			dstRect.set(srcRect);
			return true;
		}
	}

	/**
	 * Sprites farther than edgeDist from the camera position are skipped. edgeDist is set in
	 * register.
	 */
	@Override
	public void animate(Canvas canvas) {
		if (bitmap == null)
		{
			//if we're drawing but the bitmap is null that is bad
			Log.d("StaticAnimComponent", "Bitmap null" + _sprite.name);
		}
		else
		{
			//Don't draw sprites that are far from the camera
			if(_sprite.position.distance(camera.getInstance().position) > edgeDist)
			{
				//nothing is drawn if too far away
			}
			else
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
				
				// Near-zero rotation draws straight into dstRect, without saving or rotating the
				// canvas.
				if( math.isCloseToZeroRotation(_sprite.rotation) )
				{
					//skip rotating the image if the rotation is close to zero
					canvas.drawBitmap(bitmap, srcRect, dstRect, null);
				}
				else
				{
					// Moves drawPosition from the top-left corner back to the sprite centre, which
					// is the rotation pivot. Negating twice leaves offset unchanged.
					offset.negate();
					drawPosition.add(offset);
					
					offset.negate();
					
					//drawing on the screen without changing the position
					canvas.save();
					canvas.rotate(_rot, drawPosition.x, drawPosition.y);
					
					canvas.drawBitmap(bitmap, srcRect, dstRect, null);
					canvas.restore();
				}

			}
		}
	}

	@Override
	public boolean destroy() {
		return false;
	}

	@Override
	public boolean isRegistered() {
		return registered;
	}

	@Override
	public boolean register(abstractBase parent) {
		// setBitmap must run first, because width and height feed both the sprite size and the
		// intervals.
		_sprite = (sprite) parent;
		
		//assign the width and height of the object
		//but only if these are 0, this could be set already in an xml file
		if(_sprite.dim.width ==0 || _sprite.dim.height == 0)
		{
			// If either dimension is 0, both are replaced, so a size set with only one dimension
			// is lost.
			_sprite.dim.width = this.width;
			_sprite.dim.height = this.height;
		}
		
		//add it to be drawn
		Animator.getInstance().add(this);
		
		//set this to the appropriate distance away from the center of the
		//camera
		edgeDist = appVars.screenWidth / 2 + 40;
		
		//just make it far, a min 
		if(edgeDist < 280)
		{
			// Example: a screen width of 800 gives 440, which is kept; a width of 320 gives 200,
			// which is raised to 280 here.
			edgeDist = 280;
		}
		
		//pre compute the interval for this object also centered
		_sprite.intervalX = new interval(_sprite.position.x - (width / 2), _sprite.position.x + (width / 2));
		// The intervals use the image size and the position at registration, not the sprite's dim.
		// width / 2 is integer division, so a 65-pixel image spans 32 on each side.
		_sprite.intervalY = new interval(_sprite.position.y - (height / 2), _sprite.position.y + (height / 2));
		
		return (registered = true);
	}

	@Override
	public boolean unRegister() {
		Animator.getInstance().remove(this);
		return true;
	}

}
