/*
 * Receiver for four-way press and release events, plus clearInputs to reset them.
 */
package edu.jalvafen.samurai.input;

public interface Iinput {
	
	void pressedUp();
	void pressedDown();
	void pressedLeft();
	void pressedRight();
	
	void releasedUp();
	void releasedDown();
	void releasedLeft();
	void releasedRight();
	
	void clearInputs();
}
