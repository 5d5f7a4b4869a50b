/*
 * Concrete base object; destroy queues it with Destroyer like the parent but returns false instead
 * of true.
 */
package edu.jalvafen.samurai.objects;

import edu.jalvafen.samurai.objects.interfaces.Ibase;
import edu.jalvafen.samurai.updates.Destroyer;

public class base extends abstractBase implements Ibase{

	public base() {
		super();
	}

	@Override
	public boolean destroy(){
		Destroyer.getInstance().add(this);
		return false;
	}
	
	@Override
	public boolean isRegistered(){
		return this.registered;
	}
}
