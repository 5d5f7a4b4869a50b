package edu.jalvafen.samurai.math;

import android.util.FloatMath;

/*
 * A two float representation of a Vector
 */
public class Vector2{
	
	/**
	 * Fields are public and mutable; several methods change this instance in place.
	 */
	public float x;
	public float y;


	public Vector2(){
		this.x = 0.0f;
		this.y = 0.0f;

	}

	public Vector2(float _x, float _y){
		this.x = _x;
		this.y = _y;
	}

	
	/**
	 * Copies the components, so later changes to v do not affect this vector.
	 */
	public void copy(Vector2 v) {
		x = v.x;
		y = v.y;
	}

	/*the dot product of 2 vectors*/
	public float dot(Vector2 v) {
		return (this.x * v.x) + (this.y * v.y);
	}

	public float distance(Vector2 vec){

		float dist1 = Math.abs(vec.x - this.x);
		float dist2 = Math.abs(vec.y - this.y);
		
		return FloatMath.sqrt((dist1 * dist1) + (dist2 * dist2));
	}

	/**
	 * difference and sum return new vectors and leave both operands unchanged.
	 */
	public Vector2 difference(Vector2 vec){
		return new Vector2(this.x - vec.x, this.y - vec.y);
	}
	
 
	public Vector2 sum(Vector2 vec){
		return new Vector2(this.x + vec.x, this.y + vec.y);
	}
	
	/**
	 * subtract and add change this vector and return it for chaining.
	 */
	public Vector2 subtract(Vector2 vec){
		this.x -= vec.x;
		this.y -= vec.y;
		return this;
	}
	
	public Vector2 add(Vector2 vec){
		this.x += vec.x;
		this.y += vec.y;
		return this;
	}

	@Override
	public String toString(){
		return "x: " + x + " y: " + y;
	}


	/**
	*Returns a new scaled Vector2 object*
	*/
	public Vector2 scaledInstance(float s) {
		// Returns a new vector; scale() changes this one in place instead.
		return new Vector2( this.x * s, this.y * s );
	}


	/**
	 *returns the magnitude of the Vector
	 */
	public  float magnitude( ) {
		return FloatMath.sqrt((x * x) + (y * y));
	}
	
	public Vector2 divide(float mag){
		// A zero divisor is replaced to avoid Infinity or NaN, so dividing by 0 multiplies each
		// component by 10000.
		if(mag == 0) mag = 0.0001f;
		
		this.x /=mag;
		this.y /=mag;
		
		return this;
	}


	public void scale(float f) {
		this.x *=f;
		this.y *=f;
	}

	public void negate(){
		this.x *=-1;
		this.y *=-1;
	}

	/*set the vector */
	public void set(float _x, float _y){
		this.x = _x;
		this.y = _y;
	}

	/**
	* Creates a unit vector from the Rotation angle of a sprite*/
	public final static Vector2 getVectorByRotation(float r){
		
		return new Vector2(FloatMath.cos(r) * 1.0f, FloatMath.sin(r) * 1.0f);
	}
	
	/**
	 * The y component is negated, so a positive angle points up on a canvas whose y axis grows
	 * downward.
	 */
	public final static Vector2 getVectorByRotation(float r, float mag){
		
		return new Vector2(FloatMath.cos(r) * mag, -mag * FloatMath.sin(r));
	}
	
	
	public final static Vector2 getPolarCoordinate(float r, float mag){
		// Negating r cancels the y negation: cos(-r) = cos r and -sin(-r) = sin r, so r = PI/2
		// with mag 2 gives (0, 2).
		r = r * -1.0f;
		return new Vector2(FloatMath.cos(r) * mag, -mag * FloatMath.sin(r));
	}

	/**
	 * Returns a float representation of an angle from any given Vector 2d
	 * @param vector
	 * @return float
	 */
	public float AngleFromVector(Vector2 vector) {
		return (float) Math.atan2((this.x - vector.x), (this.y - vector.y));
	}

}
