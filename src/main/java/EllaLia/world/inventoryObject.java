package EllaLia.world;

import EllaLia.core.agentSound;
import EllaLia.core.level;
import EllaLia.gert.R;
import EllaLia.globals.gameGlobals;
import EllaLia.player.playerInventory;

import android.content.Intent;

import com.branenia.replicaisland.ConversationDialogActivity;

import edu.jalvafen.samurai.anim.staticAnimComponent;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.physics.circleCollider;
import edu.jalvafen.samurai.physics.interfaces.IcollisionTypes;

/**
 * 
 * This is an object that you have to collect to win the level.
 * 
 */
public class inventoryObject extends circleCollider implements Itrip {
	
	public tripType tripEvent = tripType.COIN;
	public boolean elite = false;
	public boolean required = false;
	
	public boolean register(abstractBase d) {
		type = IcollisionTypes.objType.TRIP;
		super.register(d);
		
		if (!registered)
			return registered;
		
		staticAnimComponent anim = (staticAnimComponent) d.components
				.getByTypeName(staticAnimComponent.class.getSimpleName());
		
		// A TARGET needs no animation because the switch below sets no bitmap for it; any other
		// kind without one fails here.
		if (anim == null && tripEvent != tripType.TARGET)
			return false;
		
		
		// TARGET keeps whatever bitmap its animation already has.
		switch (tripEvent) {
			case PACKAGE:
				anim.setBitmap(appVars.res, R.drawable.rubygems);
			break;
			case COIN:
				anim.setBitmap(appVars.res, R.drawable.object_coin01);					
			break;
			case GEM:
				anim.setBitmap(appVars.res, R.drawable.object_ruby01);
			break;				
		}
		
		/**
		 * As this object gets registered, keep track of it. That way, if you
		 * collect all the objects, the level can end.
		 */		
		if (elite) {
			// Counts rise once per registration, so an object that is both elite and required
			// counts toward both totals, and registering it twice counts it twice.
			switch (tripEvent) {
				case PACKAGE:
					level.getInstance().numElitePackages++;
				break;
				case COIN:
					level.getInstance().numEliteCoins++;
				break;
				case TARGET:
					level.getInstance().numEliteTargets++;
				break;
				case GEM:
					level.getInstance().numEliteGems++;
				break;
			}
		}
		
		if (required) {
			switch (tripEvent) {
				case PACKAGE:
					level.getInstance().numPackages++;
				break;
				case COIN:
					level.getInstance().numCoins++;
				break;
				case TARGET:
					level.getInstance().numOfTargets++;					
				break;
				case GEM:
					level.getInstance().numGems++;
				break;
			}			
		}		
		
		
		return registered;
	}

	@Override
	public boolean destroy() {
		return true;
	}

	@Override
	public void trip() {
		// DIALOG, REDBUTTON and FALLBREAKER collect nothing here but still lose their sprite.
		// TARGET reuses the coin sound.
		switch (tripEvent) {
			case PACKAGE:
				collectPackage();
				agentSound.playPackage(appVars.context);
			break;
			case COIN:
				collectCoin();
				agentSound.playCoin(appVars.context);
			break;
			case TARGET:
				collectTarget();
				agentSound.playCoin(appVars.context);
			break;
			case GEM:
				collectGem();
				agentSound.playGem(appVars.context);
			break;			
		}
		
		_sprite.destroy();
	}

	
	/**
	 * Increment coins on collection. If the player already had as many
	 * coins as the level's elite count, display a conversation letting
	 * them know they went past it.
	 */
	private void collectCoin() {
		// Checked before the increment, so only the first pickup past the elite count matches.
		// With 3 elite coins and 3 held, the fourth triggers it. With no elite coins, the very
		// first coin does.
		if (level.getInstance().numEliteCoins == playerInventory.numCoins)
			overDoneElite();

		playerInventory.numCoins += 1;
	}	
	
	/**
	 * Increment # of packages
	 */
	private void collectPackage() {
		if (level.getInstance().numElitePackages == playerInventory.numPackages)
			overDoneElite();
		
		playerInventory.numPackages += 1;
	}	
	
	/**
	 * Increment # of gems
	 */
	private void collectGem() {
		if (level.getInstance().numEliteGems == playerInventory.numGems)
			overDoneElite();
		
		playerInventory.numGems += 1;
	}	
	
	private void collectTarget() {
		if (level.getInstance().numEliteTargets == playerInventory.numTargets)
			overDoneElite();
		
		playerInventory.numTargets += 1;
	}
	
	/**
	 * The level flag lets only the first overrun, of any type, open the dialog while it stays set.
	 */
	private void overDoneElite() {
		if (!level.getInstance().overDoneEliteMessageDelivered) {
			
			level.getInstance().overDoneEliteMessageDelivered = true;
			
			// tripMessage is a static the dialog reads, so it is set before the activity starts.
			ConversationDialogActivity.tripMessage = tripEvent;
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
