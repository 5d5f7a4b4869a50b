/*
 * Lazily created shared opaque red Paint for collision outlines; getInstance builds it on first
 * call, and the public constructor also allows separate instances.
 */
package edu.jalvafen.samurai.physics;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * a class that initiates the look of the collider
 */
public class CollisionPaint {

	public Paint paint;
	
	public static CollisionPaint instance;
	
	public static CollisionPaint getInstance(){
		if( instance == null )
		{
			instance = new CollisionPaint();
		}
		
		return instance;
	}

	public CollisionPaint(){
		paint = new Paint();
		paint.setColor(Color.argb(0xFF, 0xFF, 0x00, 0x00));
	}
}
