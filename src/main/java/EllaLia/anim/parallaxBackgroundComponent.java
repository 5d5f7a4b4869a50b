/*
 * Draws a full-screen background bitmap, picked by the current world style, that scrolls at a
 * fraction of the camera's motion and is skipped when wholly off screen. register chooses the
 * resource, calls setBitmap to decode it, then hands off to the base component; animate runs each
 * frame from the sprite's position and dimensions.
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
 * This mimics the parallaxBackgroundComponentInSpace but only
 * scales the background on levels 5 and 7.
 */
public class parallaxBackgroundComponent extends staticAnimComponent
{
	
	public float parallaxLag = 0.25f;
	private interval onScreenX = new interval(0, appVars.appWidth);
	private interval onScreenY = new interval(0, appVars.appHeight);

	private boolean scaled = false;
	
	@Override
	public boolean setBitmap(Resources res, int id) 
	{
		bitmap = BitmapFactory.decodeResource(res, id);
		
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		
		dstRect = new Rect(0, appVars.guiHeight, appVars.appWidth, appVars.appHeight + appVars.guiHeight);
		srcRect.set(dstRect);
		
		// Half the bitmap size, subtracted in animate so the sprite position marks the bitmap's
		// center.
		offset.x = width/2;
		offset.y = height/2;
		
		// On screens wider than 500, only levels 5 and 7 stretch the bitmap horizontally by
		// scaleFactor while keeping its height.
		if(appVars.screenWidth > 500)
		{
			if(gameGlobals.curLevel == 5 || gameGlobals.curLevel == 7)
			{
				Matrix m = new Matrix();
				m.postScale(appVars.scaleFactor, 1);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
				scaled = true;
			}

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
		
		// Any style without its own case falls back to the grass background.
		switch (gameGlobals.curStyle)
		{
			case IworldStyle.GRASS:
				styledBackground = R.drawable.savannah;
				break;
			case IworldStyle.ICE:
				styledBackground = R.drawable.background_ice;
				break;
			case IworldStyle.ISLAND:
				styledBackground = R.drawable.background_island;
				break;
			case IworldStyle.HILLS:
				styledBackground = R.drawable.background_obs;
				break;
			case IworldStyle.MOUNTAINS:
				styledBackground = R.drawable.background_adventure;
				break;
			default:
				styledBackground = R.drawable.savannah;
		}
		
		setBitmap(appVars.res, styledBackground);
		
		super.register(base);
		return true;
	}
	
	private void scaleX()
	{
	}
	
	@Override
	public void animate(Canvas canvas) 
	{
		// The camera offset is scaled by parallaxLag, so with 0.25 a camera offset of (400, 80)
		// moves the background by only (100, 20).
		Vector2 _offset = camera.getInstance().offset.scaledInstance(parallaxLag);
		
		drawPosition.copy(_sprite.position);
		drawPosition.subtract(_offset);
		drawPosition.subtract(offset);
		
		// Uses the sprite's dimensions as set in register, not the bitmap's current size.
		int width = _sprite.dim.width;
		int height = _sprite.dim.height;
		
		// Screen spans of the bitmap; drawing is skipped when either span lies entirely outside
		// the screen rectangle.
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
