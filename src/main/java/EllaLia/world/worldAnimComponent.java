/*
 * Draws one bitmap for a sprite on each Animator pass, placed relative to the camera offset and
 * rotated about the sprite's on-screen position. setBitmap should run before register, since
 * register copies the current bitmap width and height into the sprite's dimensions and adds the
 * component to the Animator.
 */
package EllaLia.world;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.interfaces.Ianimate;
import edu.jalvafen.samurai.math.Imath;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.math;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.updates.Animator;

public class worldAnimComponent implements Ianimate, Icomponent {
	protected sprite _sprite;
	protected Bitmap bitmap;
	protected Rect dstRect;
	protected Rect srcRect;
	/**
	 * When true, setBitmap shifts the draw origin by half the bitmap size, so the sprite position
	 * marks the image centre.
	 */
	public boolean centered = true;	

	protected Vector2 offset;
	protected Vector2 drawPosition;
	protected boolean registered;
	protected float axes[][];
	
	protected int width;
	protected int height;
	
	public worldAnimComponent() {
		dstRect = new Rect();
		srcRect = new Rect();
		offset = new Vector2();
		drawPosition = new Vector2();
		axes = new float[2][2];
		axes[0][0] = 1.0f;
		axes[0][1] = 0.0f;

		axes[1][0] = 1.0f;
		axes[1][1] = 0.0f;
		
		registered = false;
	}	
	
	public short getLayer() {

		return _sprite.layer;
	}
	
	public boolean setBitmap(Resources res, int drawable) {

		bitmap = BitmapFactory.decodeResource(res, drawable);

		width = bitmap.getWidth();
		height = bitmap.getHeight();
		
		if (centered) {
			// For example, a 64x32 bitmap gives an offset of (-32, -16).
			offset.x = -width / 2.0f;
			offset.y = -height / 2.0f;
		}

		// The source covers the whole bitmap; the destination starts at the same size and is only
		// moved in animate.
		srcRect = new Rect(0, 0, width, height);
		dstRect.set(srcRect);

		return true;
	}
	
	public boolean setBitmap(Bitmap bit) {
		boolean retVal = false;
		
		// A null bitmap keeps the previous bitmap, size and offset, and returns false.
		if (bit == null) {
			Log.d("worldAnimComponent", "Bitmap is null");
			retVal = false;
		}
		else{

			bitmap = bit;
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			
			if (centered) {
				offset.x = -width / 2.0f;
				offset.y = -height / 2.0f;
			}

			srcRect = new Rect(0, 0, width, height);
			dstRect.set(srcRect);
			retVal = true;
		}
		
		return retVal;
	}	
	
	public void animate(Canvas c) {		
		/* Skip drawing pieces too far from the camera */
		if (_sprite.position.distance(camera.getInstance().position) > 280)
			return;
		
		/* radians to degrees */
		float rotationAngle = _sprite.rotation * Imath.oneEightyOverPI;
		
		
		drawPosition.copy(_sprite.position);
		
		drawPosition.subtract(camera.getInstance().offset);

		

		if (centered)
			drawPosition.add(offset);

		
		// Only the top-left corner moves; the width and height set by setBitmap are kept.
		dstRect.offsetTo((int) drawPosition.x, (int) drawPosition.y);		

		// Taking the offset back out returns drawPosition to the sprite's screen position, which
		// serves as the rotation pivot.
		offset.negate();
		drawPosition.add(offset);

		
		// Near-zero rotation skips the save, rotate and restore work.
		if (math.isCloseToZeroRotation(_sprite.rotation)) {
			c.drawBitmap(bitmap, srcRect, dstRect, null);
		} else {
			// save and restore keep this rotation from affecting later draws on the same canvas.
			c.save();

			c.rotate(rotationAngle, drawPosition.x, drawPosition.y);

			c.drawBitmap(bitmap, srcRect, dstRect, null);

			c.restore();

		}
		// Negating again gives offset back for the next frame.
		offset.negate();
		
		
		
	}

	public boolean destroy() {
		return false;
	}

	public boolean isRegistered() {
		return registered;
	}

	public boolean register(abstractBase d) {
		_sprite = (sprite) d;
		// These stay zero unless a setBitmap call came first.
		_sprite.dim.width = width;
		_sprite.dim.height = height;
		Animator.getInstance().add(this);
		return true;
	}

	public boolean unRegister() {
		Animator.getInstance().remove(this);
		return true;
	}	
}
