package edu.jalvafen.samurai.math;

/**
 *Declares a minimum and a maximum value stored in floats 
 */
public class interval {

	/**
	 * min <= max is not enforced.
	 */
	public float min = 0.0f;
	public float max = 0.0f;
	
	
	public interval(float _min, float _max){
		min = _min;
		max = _max;
	}
	
	@Override
	public String toString(){
		return "max: " + max + "min: " + min;
	}
}
