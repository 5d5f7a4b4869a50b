package EllaLia.world;

import EllaLia.gert.R;
import EllaLia.globals.gameGlobals;
import EllaLia.utils.exitGameUtils;
import EllaLia.utils.saveUtils;
import EllaLia.utils.startGameUtils;
import EllaLia.utils.wonLevelUtils;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.branenia.replicaisland.ConversationDialogActivity;

import edu.jalvafen.samurai.anim.staticAnimComponent;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.interfaces.IcollisionTypes;
import edu.jalvafen.samurai.physics.rectangleCollider;
import edu.jalvafen.samurai.updates.Animator;
import edu.jalvafen.samurai.updates.Updater;

public class redButton extends rectangleCollider implements Itrip {

	/** 
	 * This class represents a 'red button' which once hit, ends the level.  This
	 * button also is a trip utility.  One could argue that all redbuttons could
	 * be tripUtilities, but I think they're totally different. 
	 */
	
	private staticAnimComponent anim;	
	/**
	 * Timers use update's dt units. lengthOfPressed is how long the pressed image stays after a
	 * failed press. endOfLevelLength is the wait after a win before moving on.
	 */
	private float elapsed = 0.0f;
	private float lengthOfPressed = 15.0f;
	/**
	 * Blocks repeat presses. A failed press clears it in update; after a win it stays set.
	 */
	private boolean tripped = false;
	
	private boolean doingEndOfLevel = false;
	private float endOfLevelLength = 4.0f;
		
	public short getLayer() {

		return 0;
	}
	
	public boolean register(abstractBase d) {
		_sprite = (sprite) d;
		type = IcollisionTypes.objType.TRIP;
		
		anim = (staticAnimComponent) d.components
				.getByTypeName(staticAnimComponent.class.getSimpleName());
		
		// Without a staticAnimComponent this fails before the parent registration runs.
		if (anim == null)
			return false;
		
		anim.setBitmap(BitmapFactory.decodeResource(appVars.res,
				R.drawable.object_button_red));

		if (!super.register(d))
			return registered;

		// Only the Animator is joined here; the Updater is joined on a press, so update runs only
		// after one.
		Animator.getInstance().add(this);
		
		return registered;
	}	

	

	
	public void update(float dt) {
		elapsed += dt;
		
		// After a failed press, restore the unpressed image, stop ticking and allow another press.
		if (!doingEndOfLevel && lengthOfPressed < elapsed) {
			anim.setBitmap(appVars.res, R.drawable.object_button_red);
			Updater.getInstance().remove(this);
			tripped = false;
		}
		
		/**
		 * In theory, this mechanism should automatically
		 * load the next level.  It might not, but here's why.
		 * If your preferred level is < 10 and it reached here
		 * we need to start the game and then check to see if
		 * we were on the last level.  This is a little kludgey
		 * but it works. 
		 * 
		 */
		if (doingEndOfLevel && elapsed > endOfLevelLength) {
			wonLevelUtils.pushedRedButton();
			
			// Below level 10 the game exits, moves to the next level, saves it as preferred and
			// starts again, e.g. 3 becomes 4. From level 10 on the app quits.
			if (gameGlobals.curLevel < 10) {
				// Removed first so this button stops ticking before the game is torn down.
				Updater.getInstance().remove(this);
				
				exitGameUtils.exitGame();
				gameGlobals.curLevel += 1;
				gameGlobals.preferedLevel = gameGlobals.curLevel;
				saveUtils.save();
				startGameUtils.startGame();
		
			} 
			else {		
				appVars.activity.quit();
			}
		}
	}


	public void trip() {
		if (!tripped) {
			tripped = true;
			Log.d("redButton", "Activated Red Button");
			
			// Elite is checked before the regular requirements, so an elite win is never shown as
			// a regular one.
			if (wonLevelUtils.checkElite()) {

				ConversationDialogActivity.tripMessage = tripType.REDBUTTON;
				Log.d("redButton", "Looks like an elite win!");
				

				anim.setBitmap(BitmapFactory.decodeResource(appVars.res,
						R.drawable.object_button_pressed_red));
								
				Intent backI = new Intent(appVars.activity,
						ConversationDialogActivity.class);
				
				/*
				 * Setting this boolean tells the update() and render() loop to
				 * sleep as we're trying to pause the game without actually
				 * pausing it
				 */
				gameGlobals.attemptingDialogPause = true;

				// The ending flag is set before the dialog starts so the dialog sees it.
				ConversationDialogActivity.eliteLevelEnding = true;
				
				appVars.context.startActivity(backI);			
				
				
				// Restart the timer; after endOfLevelLength, update loads the next level.
				Updater.getInstance().add(this);
				doingEndOfLevel = true;				
				elapsed = 0.0f;
			} 
			else if (wonLevelUtils.checkRequirements()) {
				ConversationDialogActivity.tripMessage = tripType.REDBUTTON;
				Log.d("redButton", "Looks like an regular win!");
				
				anim.setBitmap(BitmapFactory.decodeResource(appVars.res,
						R.drawable.object_button_pressed_red));
				
				Intent backI = new Intent(appVars.activity,
						ConversationDialogActivity.class);
				
				/*
				 * Setting this boolean tells the update() and render() loop to
				 * sleep as we're trying to pause the game without actually
				 * pausing it
				 */
				gameGlobals.attemptingDialogPause = true;

				ConversationDialogActivity.regularLevelEnding = true;
				
				appVars.context.startActivity(backI);	
				
				Updater.getInstance().add(this);
				
				doingEndOfLevel = true;	
				elapsed = 0.0f;				
			}
			else {
				// A failed press also shows the dialog; tripped stays set until update clears it
				// after lengthOfPressed.
				Log.d("redButton", "Looks like requirements have not been met");
				anim.setBitmap(BitmapFactory.decodeResource(appVars.res,
						R.drawable.object_button_pressed_red));
				/* Set the timer going to remove the pressed version when its time */
				Updater.getInstance().add(this);
				elapsed = 0.0f;
				tripped = true;								
				
				ConversationDialogActivity.tripMessage = tripType.REDBUTTON;
				
				Intent backI = new Intent(appVars.activity,
						ConversationDialogActivity.class);
				
				/*
				 * Setting this boolean tells the update() and render() loop to
				 * sleep as we're trying to pause the game without actually
				 * pausing it
				 */
				gameGlobals.attemptingDialogPause = true;
				
				appVars.context.startActivity(backI);		
			}
		}
	}	
}
