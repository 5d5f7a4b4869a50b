/*
 * Integer width and height pair, zero by default; sprite colliders read it to size themselves.
 */
package edu.jalvafen.samurai.math;

public class dimension {

	public dimension(){
		width = 0;
		height = 0;
	}
	
	public dimension(int w, int h){
		width = w;
		height = h;
	}
	
	@Override
	public String toString(){
		return "Width: " +width + "  Height:  "+height;
	}
		
	
	
	public int width;
	public int height;
	
	
}
