package EllaLia.dialogue;

import EllaLia.core.level;
import EllaLia.globals.gameGlobals;
import EllaLia.world.Itrip;

import android.content.Intent;

import com.branenia.replicaisland.ConversationDialogActivity;
import com.branenia.replicaisland.MissionDialogActivity;

import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.physics.interfaces.IcollisionTypes;
import edu.jalvafen.samurai.physics.rectangleCollider;

/**
 * Extends a collider, then adds a type to it and a conversation key to care about.
 */
public class tripwire extends rectangleCollider implements Itrip {

	/*
	 * Config variables
	 */
	public int tripId = 0;
	public tripType tripEvent = tripType.DIALOG;
	
	@Override
	public boolean register(abstractBase sprite)
	{
		// The type is set before super.register runs, so it is in place during registration.
		this.type = IcollisionTypes.objType.TRIP;
		
		// If registration fails, the collider is neither fixed nor counted.
		if(!super.register(sprite))
			return registered;
		
		fixed = true;// set this to immoveable
		
		// Every registered tripwire is counted, whatever its tripId or tripEvent.
		level.getInstance().numConversations ++;//count number of conversations
		
		return registered;
	}
	
	@Override
	public void trip() 
	{
		//2 = convo -> mission, anything else = conversation
		
		if(tripId == 2)
		{//its a mission box!

			// tripId 2 opens the mission dialog; any other id opens a conversation.
			Intent intent = new Intent(appVars.activity, MissionDialogActivity.class);

			// Both branches raise this flag before starting the activity.
			gameGlobals.attemptingDialogPause = true;
			appVars.context.startActivity(intent);
			_sprite.destroy();
		}
		else
		{//default
			// Both branches destroy the sprite; only the order relative to the activity start
			// differs.
			_sprite.destroy();
			Intent intent = new Intent(appVars.activity, ConversationDialogActivity.class);

			gameGlobals.attemptingDialogPause = true;
			appVars.context.startActivity(intent);
		}
	}

}
