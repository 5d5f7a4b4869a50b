/*
 * Draws a full-screen background, picked by the current world style, with parallax scrolling at a
 * fraction of the camera's motion, and on wide screens stretches it horizontally by scaleFactor.
 * register maps the style to a resource and calls setBitmap, which decodes and may stretch it;
 * animate stretches lazily if that was skipped, then culls and draws each frame.
 */
package EllaLia.anim;

import EllaLia.gert.R;
import EllaLia.globals.gameGlobals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import edu.jalvafen.samurai.anim.staticAnimComponent;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;

/**
 * This class is designed to draw background bitmaps to take up the
 * full width of the screen. This also performs basic parallax scrolling 
 * effects on the background.
 */
public class parallaxBackgroundComponentInSpace extends staticAnimComponent
{
	
	public float parallaxLag = 0.25f;
	private interval onScreenX = new interval(0, appVars.appWidth);
	private interval onScreenY = new interval(0, appVars.appHeight);

	/**
	 * Set once the bitmap is stretched, so animate does not stretch it again on later frames.
	 */
	private boolean scaled = false;
	
	@Override
	public boolean setBitmap(Resources res, int id) 
	{
		bitmap = BitmapFactory.decodeResource(res, id);
		
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		
		dstRect = new Rect(0, appVars.guiHeight, appVars.appWidth, appVars.appHeight + appVars.guiHeight);
		srcRect.set(dstRect);
		
		offset.x = width/2;
		offset.y = height/2;
		
		// Unlike parallaxBackgroundComponent, every level is stretched when the screen is wider
		// than 500.
		if(appVars.screenWidth > 500)
		{
			Matrix m = new Matrix();
			m.postScale(appVars.scaleFactor, 1);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
			scaled = true;
		}
		
		return true;
	}
	
	@Override
	public boolean register(abstractBase base) 
	{
		this._sprite = (sprite) base;
		this._sprite.dim.width = width;
		this._sprite.dim.height = height;
		int styledBackground;
		
		// Same style switch as the other parallax background but mapped to a second set of
		// resources, with grass as the fallback.
		switch (gameGlobals.curStyle)
		{
			case IworldStyle.GRASS:
				styledBackground = R.drawable.savannah_space;
				break;
			case IworldStyle.ICE:
				styledBackground = R.drawable.background_ice_top;
				break;
			case IworldStyle.ISLAND:
				styledBackground = R.drawable.background_island_top;
				break;
			case IworldStyle.HILLS:
				styledBackground = R.drawable.background_obs_space;
				break;
			case IworldStyle.MOUNTAINS:
				styledBackground = R.drawable.background_adventure_top;
				break;
			default:
				styledBackground = R.drawable.savannah_space;
		}
		setBitmap(appVars.res, styledBackground);
		super.register(base);
		return true;
	}
	
	private void scaleX()
	{
		Matrix m = new Matrix();
		m.postScale(appVars.scaleFactor, 1);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
		scaled = true;
	}
	
	@Override
	public void animate(Canvas canvas) 
	{
		// Covers screens of 500 or less whose scaleFactor still exceeds 1.1: the first frame
		// stretches the bitmap, and the flag stops it repeating.
		if(!scaled && appVars.scaleFactor > 1.1)
		{
			scaleX();
		}
		
		// With parallaxLag 0.25, a camera offset of (200, 40) shifts the background by (50, 10)
		// before the half-size centering offset is applied.
		Vector2 _offset = camera.getInstance().offset.scaledInstance(parallaxLag);
		
		drawPosition.copy(_sprite.position);
		drawPosition.subtract(_offset);
		drawPosition.subtract(offset);
		
		int width = _sprite.dim.width;
		int height = _sprite.dim.height;
		
		interval intX = new interval(drawPosition.x , drawPosition.x + width);
		interval intY = new interval(drawPosition.y , drawPosition.y + height);
		
		// early out off screen
		if( intX.min > onScreenX.max ||
			intX.max < onScreenX.min )
		{
			return;
		}
		
		// early out off screen
		if( intY.max < onScreenY.min ||
			intY.min > onScreenY.max )
		{
			return;
		}
		
		
		canvas.drawBitmap(bitmap, drawPosition.x, drawPosition.y, null);
		
	}
	
	@Override
	public boolean unRegister() 
	{
		super.unRegister();
		
		return true;
	}

}
