/*
 * Fills the app area with one fixed pale-blue Paint; init must run before drawBackground so the
 * shared Paint exists.
 */
package edu.jalvafen.samurai.anim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import edu.jalvafen.samurai.globals.appVars;

public class drawUtils 
{
	private static Paint background;
	
	public static void init()
	{
		background = new Paint();
		background.setColor(Color.rgb(200, 210, 251));
	}
	
	
	public static void drawBackground(Canvas canvas)
	{
		// Covers the whole appWidth by appHeight area, hiding anything drawn on the canvas before
		// it.
		canvas.drawRect(0, 0, appVars.appWidth, appVars.appHeight, background);
	}
}
