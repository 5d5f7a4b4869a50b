package edu.jalvafen.samurai.interfaces;

/**
 * Contract for per-frame stepping; colliders treat scaledTime as seconds.
 */
public abstract interface Iupdate {
	
	/*use callbacks for update animation */
	void update(float scaledTime);
	
}
