package edu.jalvafen.samurai.interfaces;

/*calls when an update has been completed*/
public abstract interface Icomplete extends Iupdate {
	/**
	 * Called after update has run, so an implementer can push its final state outward.
	 */
	void complete();
}
