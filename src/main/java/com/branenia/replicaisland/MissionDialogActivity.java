package com.branenia.replicaisland;

import EllaLia.gert.R;
import EllaLia.globals.gameGlobals;

/**
 * The mission box: the level's mission, with the counts still to collect filled in.
 */
public class MissionDialogActivity extends ConversationDialogActivity {
	@Override
	protected ConversationUtils.Conversation loadConversation() {
		return ConversationUtils.loadModifiedDialog(R.xml.missions_dialog, this).get(gameGlobals.curLevel - 1);
	}
}
