/*
 * Gives each object an id, a name and a ComponentModulator, and ties its lifecycle to shared
 * singletons: register adds it to objDatabase and then registers its components, unRegister undoes
 * both in the same order, and destroy only queues it with Destroyer.
 */
package edu.jalvafen.samurai.objects;

import edu.jalvafen.samurai.components.ComponentModulator;
import edu.jalvafen.samurai.core.objDatabase;
import edu.jalvafen.samurai.objects.interfaces.Ibase;
import edu.jalvafen.samurai.updates.Destroyer;

/**
* The most base level Object class, only registers and unregisters
*/
public abstract class abstractBase implements Ibase {

	/** id of this object */
	public short id;
	public short index;

	/** Object nickname */
	public String name;

	/** Is this object registered */
	protected boolean registered;

	public ComponentModulator components;
	
	public abstractBase(){
	
		id = index = 0;
		name = "n";
		registered = false;
		components = new ComponentModulator();
	}
	
	
	@Override
	public boolean register() {
		objDatabase.getInstance().add(this);
		components.register(this);
		// The flag is set whatever the two calls above do, so register always returns true.
		registered = true;

		return registered;
	}

	@Override
	public boolean unRegister() {
		objDatabase.getInstance().remove(this);
		components.unRegister();
		// unRegister returns the cleared flag, so it always returns false.
		registered = false;
		return registered;
	}


	@Override
	public boolean isRegistered(){
		return registered;
	}
	
	public boolean destroy(){
		Destroyer.getInstance().add(this);
		return true;
	}
}
