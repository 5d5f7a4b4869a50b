/*
 * Concrete sprite; its rotation field hides abstractSprite's, so sprite-typed references read this
 * one, and setPosition copies coordinates in place.
 */
package edu.jalvafen.samurai.objects;

import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.objects.interfaces.Isprite;

public class sprite extends abstractSprite implements Isprite {

	public float rotation;
	
	
	public sprite(){
		super();
		this.rotation = 0.0f;
	}
	
	
	
	public Vector2 getPosition(){
		return position;
	}
	
	public void setPosition(Vector2 v){
		position.x = v.x;
		position.y = v.y;
	}
}
