/*
 * Adds position, size, rotation and layer to a base object; register then builds collision
 * intervals around the position.
 */
package edu.jalvafen.samurai.objects;

import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.dimension;
import edu.jalvafen.samurai.math.interval;

public abstract class abstractSprite extends base {

	public abstractSprite(){
		super();

		this.position = new Vector2();
		this.originalPosition = new Vector2();
		this.dim = new dimension();
		this.rotation = 0.0f;
		this.layer = 0;
	}


	public boolean register(){
		super.register();//first add component to the observers register
		
		// Each interval spans a full width or height on either side and is not refreshed here
		// later; position (10,5) with size 4x2 gives x 6..14 and y 3..7.
		intervalX = new interval(position.x - dim.width, position.x + dim.width);
		intervalY = new interval(position.y - dim.height, position.y + dim.height);
		
		return registered;//return if we were able to register
	}


	public Vector2 position;
	public Vector2 originalPosition;
	public dimension dim;
	
	//for collisions
	public interval intervalX;
	public interval intervalY;
	
	
	
	public float rotation;

	public short layer;

}
