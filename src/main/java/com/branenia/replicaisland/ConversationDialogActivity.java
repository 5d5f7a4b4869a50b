package com.branenia.replicaisland;

import EllaLia.core.level;
import EllaLia.dialogue.dialogKeys;
import EllaLia.gert.R;
import EllaLia.globals.gameGlobals;
import EllaLia.world.Itrip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import edu.jalvafen.samurai.globals.appState;

/**
 * Shows one conversation over the paused game, a page at a time. What it shows is chosen by
 * tripMessage and the ending flags, which the trip that starts it sets first.
 */
public class ConversationDialogActivity extends Activity implements View.OnClickListener {
	public static Itrip.tripType tripMessage = Itrip.tripType.DIALOG;
	public static boolean eliteLevelEnding = false;
	public static boolean regularLevelEnding = false;

	private ConversationUtils.Conversation conversation;
	private int page = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_dialog);
		findViewById(R.id.ok).setOnClickListener(this);
		conversation = loadConversation();
		showPage();
	}

	protected ConversationUtils.Conversation loadConversation() {
		int curLevIndex = gameGlobals.curLevel - 1;
		dialogKeys keys = dialogKeys.getInstance();
		switch (tripMessage) {
			case REDBUTTON:
				if (eliteLevelEnding) {
					return ConversationUtils.loadDialog(R.xml.elite_won_conversations, this).get(curLevIndex);
				} else if (regularLevelEnding) {
					return ConversationUtils.loadDialog(R.xml.required_won_conversations, this).get(curLevIndex);
				}
				return ConversationUtils.loadModifiedDialog(R.xml.level_end_inventory_dialog, this).get(keys.getLevelEndKey());
			case COIN:
			case TARGET:
				return ConversationUtils.loadOverdoneElite(R.xml.elite_coins_dialog, this).get(keys.getBlownEliteCoinsDialogKey());
			case GEM:
				return ConversationUtils.loadOverdoneElite(R.xml.elite_gems_dialog, this).get(keys.getBlownEliteGemDialogKey());
			case PACKAGE:
				return ConversationUtils.loadOverdoneElite(R.xml.elite_packages_dialog, this).get(keys.getBlownElitePackageDialogKey());
			default:
				// each tripwire of a level shows the next conversation
				return ConversationUtils.loadDialog(keys.getKey(), this).get(level.getInstance().curConversation++);
		}
	}

	private void showPage() {
		ConversationUtils.ConversationPage current = conversation.pages.get(page);
		((ImageView) findViewById(R.id.speaker)).setImageResource(current.imageResource);
		((TextView) findViewById(R.id.speakername)).setText(current.title);
		((TextView) findViewById(R.id.typewritertext)).setText(current.text);
	}

	public void onClick(View v) {
		page++;
		if (page < conversation.pages.size()) {
			showPage();
		} else {
			finish();
		}
	}

	/**
	 * Closing lets the game go again and makes the next dialog a tripwire's unless a trip says
	 * otherwise.
	 */
	@Override
	public void finish() {
		appState.dialogPause = false;
		tripMessage = Itrip.tripType.DIALOG;
		eliteLevelEnding = false;
		regularLevelEnding = false;
		super.finish();
	}
}
