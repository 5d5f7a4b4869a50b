package edu.jalvafen.samurai.math;

/**
 * A class that extends common math tools
 */
public class math implements Imath{

	
	public static float random(){
		return (float) Math.random();
	}
	
	
	/**
	 * Example: 180 becomes PI.
	 */
	public static float angleToRadians(float r){
		return r * PIOverOneEighty;
	}
	
	/**
	 * Returns a boolean if the rotation value is close enough to zero*/
	public static boolean isCloseToZeroRotation(float r){
		// Expects r in radians within [0, 2PI), and returns true near either end of that range.
		return (r < 0.01 || r > 6.273185307179586);
	}
	
}
