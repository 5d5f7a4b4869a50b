package EllaLia.gert;

import EllaLia.core.level;
import EllaLia.globals.gameGlobals;
import EllaLia.player.playerInventory;
import EllaLia.world.Itrip;

import com.branenia.replicaisland.ConversationDialogActivity;

import EllaLia.phone.phone;

import edu.jalvafen.samurai.globals.appState;

/**
 * The app keeps its state in statics, which outlive a test in one JVM: this puts back what a fresh
 * start has.
 */
public class reset
{
  public static void all()
  {
    gameGlobals.curLevel = 1;
    gameGlobals.preferedLevel = 1;
    gameGlobals.curStyle = 0;
    gameGlobals.preferedStyle = 0;
    gameGlobals.levelCompletionValue = "0000000000";
    gameGlobals.eliteCompletionValue = "0000000000";
    gameGlobals.attemptingDialogPause = false;
    gameGlobals.attemptingOptionsPause = false;
    appState.dialogPause = appState.prefsMenu = appState.trayMenu = appState.warningPause = false;
    appState.gameCreated = appState.running = false;
    ConversationDialogActivity.tripMessage = Itrip.tripType.DIALOG;
    ConversationDialogActivity.eliteLevelEnding = ConversationDialogActivity.regularLevelEnding = false;
    level.getInstance().clear();
    playerInventory.numCoins = playerInventory.numGems = playerInventory.numPackages = playerInventory.numTargets = 0;
  }

  /** A fresh launch, past both splash screens to the main menu. */
  public static phone launched() throws Exception
  {
    all();
    phone device = new phone().launch();
    device.command("wait 4200");
    return device;
  }
}
