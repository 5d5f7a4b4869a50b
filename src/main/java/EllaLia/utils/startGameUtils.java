/*
 * Sets up a new game session. startGame clears the level, prepares drawing and the camera, parses
 * the scene asset for the current level, and builds the player sprite and the GUI. It then marks
 * the game as created and starts the music. createPlayer places the player at the static
 * startPosition, so that value must be set before it runs.
 */
package EllaLia.utils;

import EllaLia.core.agentSound;
import EllaLia.core.level;
import EllaLia.gert.R;
import EllaLia.globals.gameGlobals;
import EllaLia.gui.agentGUI;
import EllaLia.gui.statScroller;
import EllaLia.player.playerAnimation;
import EllaLia.player.playerAnimator;
import EllaLia.player.playerBody;
import EllaLia.player.playerController;
import EllaLia.player.playerFeet;
import EllaLia.player.playerInventory;
import EllaLia.player.playerState;
import EllaLia.xml.worldParser;

import android.content.res.AssetManager;
import android.util.Log;

import edu.jalvafen.samurai.anim.drawUtils;
import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.globals.appState;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.limits.circleLimit;
import edu.jalvafen.samurai.updates.CollisionManager;

import java.io.InputStream;

import org.xml.sax.InputSource;

public class startGameUtils {
/**
 * Static start point that createPlayer reads as the player's initial position.
 */
public static Vector2 startPosition = new Vector2();
	
	public static void startGame(){
		
		//Clear level loading stuff.
		level.getInstance().clear();
        drawUtils.init();
        camera.getInstance().register();
	    
        loadWorld(gameGlobals.curLevel);

        createPlayer();
        createGUI();

        appState.gameCreated = true;
        Log.d("startGameUtils","gameCreated");
    	
        startMusic();
        
        
	}


	private static void startMusic() {
		agentSound.playMusic(appVars.context);
	}


	private static void createGUI() {
		agentGUI.getInstance().add(new statScroller());
	}
	
	public static void loadWorld(int stageLoad) {
        AssetManager assetManager = appVars.activity.getAssets();

        // The asset name is built from the level number, so level 3 opens samuraiLevel3.txscene;
        // try-with-resources closes the stream even when parsing fails.
        try (InputStream in = assetManager.open("samuraiLevel" + stageLoad + ".txscene" )) {
            InputSource inSource = new InputSource(in);
            // The parser is built with the input source and the object is not kept.
            new worldParser(inSource);
        } catch (Exception e) {
            // Any failure, including a missing asset, is only logged, and startGame carries on to
            // create the player and GUI.
            Log.e("startGameUtils", "No Tile Map Found.." + e.toString());
        }
    }
	
	/**
	 * Clears the dialog, preferences, tray and warning pause flags and the pending dialog and
	 * options pause requests.
	 */
	public static void eliminatePauseMechanisms(){
		appState.dialogPause = false;
		appState.prefsMenu = false;
		appState.trayMenu = false;
		appState.warningPause = false;
        gameGlobals.attemptingDialogPause = false;
        gameGlobals.attemptingOptionsPause = false;
	}
	
	public static void createPlayer(){
		sprite createdPlayer = new sprite();
		
		createdPlayer.name="player";
		
		//create appropriate components.
	    playerAnimation anim = new playerAnimation();
	    playerFeet feet = new playerFeet();
        playerBody body = new playerBody();
        playerAnimator animator = new playerAnimator();
        playerInventory inventory = new playerInventory();
        
        anim.setBitmap(appVars.context.getResources(), R.drawable.wanda_jump3);
        createdPlayer.layer = 3;
        
		circleLimit limit = new circleLimit();
		limit.setIntervals(appVars.gameBoundsX,appVars.gameBoundsY);
		
		limit.type = CollisionManager.baseCollision.CLAMP;
		
	
		createdPlayer.position.copy(startPosition);
		
		feet.velocity = new Vector2(0,0);
		playerController controller = new playerController();
		playerState state = new playerState();
		Log.d("startGameUtils","add components");
	
	
		// All components are added before the sprite registers, so a component that looks up
		// another by type, as playerSword does with playerBody, can find it.
		createdPlayer.components.add(state);
		createdPlayer.components.add(controller);
		
		createdPlayer.components.add(anim);
		createdPlayer.components.add(feet);
	    createdPlayer.components.add(body);
	    createdPlayer.components.add(inventory);
	    createdPlayer.components.add(animator);
	    createdPlayer.components.add(limit);
		
		createdPlayer.register();
	}

}
