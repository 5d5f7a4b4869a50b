/*
 * Shared float angle constants; math implements this interface to use them, and PIOverOneEighty
 * and oneEightyOverPI convert degrees to radians and back.
 */
package edu.jalvafen.samurai.math;

public abstract interface Imath {

	
	static final float TwoPI	        = (float) (2 * Math.PI);
	static final float PIoverFour		= (float) (Math.PI / 4);
	static final float PIoverTwo        = (float) (Math.PI / 2);
	static final float sevenPIoverFour  = (float) ((7 * Math.PI) /4);
	static final float NegPIoverFour    = (float) -(Math.PI / 4);
	static final float PIOverOneEighty  = (float) (Math.PI / 180);
	static final float oneEightyOverPI  = (float) (180 / Math.PI);


}
