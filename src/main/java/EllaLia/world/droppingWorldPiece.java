/*
 * Component that joins the shared Updater when registered and leaves it when unregistered,
 * tracking that state in a flag; the passed base object is not used.
 */
package EllaLia.world;

import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.interfaces.Iupdate;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.updates.Updater;

public class droppingWorldPiece implements Icomponent, Iupdate {
	
	private boolean registered = false;
	

	public boolean destroy() {

		return true;
	}

	public boolean isRegistered() {

		return registered;
	}

	public boolean register(abstractBase d) {
		// The flag is set before adding, so isRegistered reports true once the updater holds this
		// component.
		registered = true;
		Updater.getInstance().add(this);
		return registered;
	}

	public boolean unRegister() {
		Updater.getInstance().remove(this);
		
		registered = false;
		return registered;
	}
	
	public void update(float dt) {
		
	}

}
