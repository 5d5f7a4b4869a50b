/*
 * Contract for things drawn onto an Android Canvas, ordered by layer.
 */
package edu.jalvafen.samurai.interfaces;

import android.graphics.Canvas;

public abstract interface Ianimate {
	
	void animate(Canvas c);

	short getLayer();
}
