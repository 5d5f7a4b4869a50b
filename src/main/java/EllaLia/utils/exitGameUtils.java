/*
 * Tears down a running game. It marks the game as not created and stops all sound. It empties the
 * singleton lists for animation, updates, collision, movement, limits, objects, GUI and bitmap
 * keys, and destroys the camera. It then kills the trackball manager and requests garbage
 * collection.
 */
package EllaLia.utils;

import EllaLia.anim.worldBitmapKeys;
import EllaLia.core.agentSound;
import EllaLia.gui.agentGUI;

import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.core.objDatabase;
import edu.jalvafen.samurai.globals.appState;
import edu.jalvafen.samurai.input.trackballManager;
import edu.jalvafen.samurai.updates.Animator;
import edu.jalvafen.samurai.updates.CollisionManager;
import edu.jalvafen.samurai.updates.LimitManager;
import edu.jalvafen.samurai.updates.Updater;
import edu.jalvafen.samurai.updates.moveManager;

public class exitGameUtils {
	
	public static  void exitGame(){
	
	
	    appState.gameCreated = false;
		
	    agentSound.stopAllSound();
		 

	    Animator.getInstance().clearList();
	    
	    camera.getInstance().destroy();
		Updater.getInstance().clearList();
		CollisionManager.getInstance().clearList();
		moveManager.getInstance().clearList();
		LimitManager.getInstance().clear();
		objDatabase.getInstance().clearList();
		agentGUI.getInstance().clearList();
		worldBitmapKeys.getInstance().clearList();
	   
	    trackballManager.getInstance().kill();
	    
		System.gc();
	}
}
