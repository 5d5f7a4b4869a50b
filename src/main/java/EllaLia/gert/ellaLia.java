/*
 * Runs the main menu, routes its buttons to the game or to sub screens, and forwards key and
 * trackball input to the game's input handlers. onCreate publishes this activity, its context and
 * its resources through appVars, loads saved data, launches the splash screen and shows the menu.
 * Each sub screen launcher sets gameGlobals.attemptingOptionsPause before starting its activity.
 * onPause then treats the pause as a menu pause instead of ending the game, and clears the flag.
 * Four booleans track directional keys, so onKeyDown never forwards opposite directions together,
 * and a release is forwarded only after a matching press.
 */
package EllaLia.gert;

import EllaLia.core.activityQueue;
import EllaLia.globals.gameGlobals;
import EllaLia.utils.exitGameUtils;
import EllaLia.utils.saveUtils;
import EllaLia.utils.startGameUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import edu.jalvafen.samurai.globals.appState;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.input.Iinput;
import edu.jalvafen.samurai.input.trackballManager;

/**
 * Main activity: shows the main menu and starts the game and its sub screens
 *
 */
public class ellaLia extends Activity implements View.OnClickListener {
    //key capture booleans
    private boolean left = false;
    private boolean right = false;
    private boolean up = false;
    private boolean down = false;
    
    /** references the input interface used for keyboard input */
    public Iinput defaultInput;
    

	/**
	 * Loads saved data, sets up the global references, shows the splash screen
	 * and the main menu
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
       
       super.onCreate(savedInstanceState);
       // appVars.activity is set before saveUtils.load and before any screen starts, because
       // displayRanking reads it in a field initializer to reach the assets.
       appVars.activity = this;
       saveUtils.load();
       
       appVars.context = this;
       appVars.res = getResources();
       // startActivity only queues the splash launch, so the menu layout below is still installed
       // in this activity behind it.
       doSplash();
       startMainMenu();
       
       
    }
	
	/**
	 * Logs the configuration change and passes it to the parent.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		Log.d("ellaLia", "onConfigChanged");
		super.onConfigurationChanged(newConfig);
	}
    
    private void setMetrics() {
    	// Flags portrait when the display is taller than it is wide, and stores the width. For
    	// widths over 600, the scale factor is width divided by the window's layout height,
    	// divided by 1.5: a width of 1200 against a height of 800 gives 1.0. At 600 or less,
    	// appVars.scaleFactor keeps its previous value.
    	Display display = getWindowManager().getDefaultDisplay(); 
    	int width = display.getWidth();  // deprecated
    	int height = display.getHeight();  // deprecated
    	if (height > width) {
    		appState.portrait = true;
    	}
    	else {
    		appState.portrait = false;
    	}
    	
    	appVars.screenWidth = width;
      	Log.d("ellaLia", "Screenwidth2:" + appVars.screenWidth);
     	Log.d("ellaLia", "screenHeigh2t:" + display.getHeight());
    	if (appVars.screenWidth > 600) {
        	float w = appVars.screenWidth;
        	float h = getWindow().getAttributes().height;
        	appVars.scaleFactor = w / h / 1.5f;
        	
        	
        }
    }
    
	private void startMainMenu() {
        setContentView(R.layout.mainmenu);
        View startButton = findViewById(R.id.startButton);
        startButton.setOnClickListener(this);
        View optionButton = findViewById(R.id.optionButton);
        optionButton.setOnClickListener(this);
        View levelSelectButton = findViewById(R.id.levelSelectButton);
        levelSelectButton.setOnClickListener(this);
        View stylesButton = findViewById(R.id.stylesButton);
        stylesButton.setOnClickListener(this);
        View rankingButton = findViewById(R.id.rankingButton);
        rankingButton.setOnClickListener(this);
        View aboutButton = findViewById(R.id.aboutButton);
        aboutButton.setOnClickListener(this);
	}
	
	    /**
     * Handles clicks on the main menu buttons
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.startButton:
     	   	
     	   // The game starts only in landscape. If the current metrics are taller than wide, a
     	   // toast is shown and the menu stays. Otherwise the menu layout is replaced by the game
     	   // layout before the game is started.
     	   DisplayMetrics metrics = new DisplayMetrics();
     	   Display  display = getWindowManager().getDefaultDisplay();  // deprecated
     	   display.getMetrics(metrics);
     	   if (metrics.widthPixels < metrics.heightPixels){
     		   Toast myToast = Toast.makeText(appVars.context, "This app requires you to switch to landscape", Toast.LENGTH_LONG);
     		   myToast.show();
     	   }
     	   else {
     		   setContentView(R.layout.main);
     		   startGameUtils.startGame();
     		   startGameUtils.eliminatePauseMechanisms();
     	   }
     	   break;
        case R.id.levelSelectButton:
        	levelselect();
        	break;  
        case R.id.optionButton:
        	options();
        	break;
        case R.id.stylesButton:
        	styleselect();
        	break;
        case R.id.rankingButton:
        	ranking();
        	break;
        case R.id.aboutButton:
        	startAbout();
        	break;
        }
        
        
    }
    
    
    /**
     * Called if activity leaves the stack, or the home button is pressed 
     * Pauses for dialogs and sub screens, otherwise ends the game
     */
    public void onPause() {
    	Log.d("GAME.onPause", "On Pause Called");
       	// Flags set before the pause select one of three cases. A dialog pause or a sub screen
       	// pause resets the direction flags and clears pending input, so a key held during the
       	// switch cannot later block its opposite in onKeyDown. Each of these branches records the
       	// pause in appState and resets its flag, so one launch excuses one pause. Any other pause
       	// pauses the game view, exits the game and finishes this activity.
       	if (gameGlobals.attemptingDialogPause) {
       		Log.d("GAME.onPause", "Dialog Pause Called");
      		
      		left = false;
     		right = false;
     		up = false;
     		down = false;
    		
      		gameGlobals.attemptingDialogPause = false;
      		defaultInput.clearInputs();
      		appState.dialogPause = true;
      	}
       	else if (gameGlobals.attemptingOptionsPause) {
       		Log.d("GAME.onPause", "Dialog Pause Called");
       		
       		left = false;
     		right = false;
     		up = false;
     		down = false;
      		
      		gameGlobals.attemptingOptionsPause = false;
      
       		Log.d("ellaLia", "Options/Prefs Pause:");
       		
       		if (defaultInput != null) {
       			defaultInput.clearInputs();
       		}
       		
       		appState.prefsMenu = true;
       	}
      	else {

       		if (appVars.view != null) {
       			appVars.view.onPause();
       		}
       		Log.d("ellaLia", "Normal game Exit: clearing lists");
       		exitGameUtils.exitGame();
       		finish();
       	}
    	// super.onPause runs after every branch, as Android requires of onPause overrides.
    	super.onPause();
    }
    
    /**
     * Response to onResume
     */
	public void onResume() {
		super.onResume();
	}
	

	/*************
	 * Trackball input
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		// Always reports the event as consumed, so the system applies no default trackball
		// handling.
		trackballManager.getInstance().trackBallEvent(event);

		return true;
	}
	

	/****************
	 * Keyboard Events
	 */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Without an input handler, every key is left to the system. A direction press is
		 // swallowed while its opposite is held: with left held, pressing right returns true and
		 // right stays false. A forwarded press sets its flag and returns false. Space acts as up.
		 if (defaultInput == null ) {
			 return false;
		 }
		 boolean returnVal = false;
		 switch(keyCode) {
		 case KeyEvent.KEYCODE_DPAD_DOWN: {
			 if(up) {
				 returnVal = true;
			 }
			 else {
				 down = true;
				 defaultInput.pressedDown(); 
			 }
			 break;
		 }
		 case KeyEvent.KEYCODE_DPAD_UP:
		 case KeyEvent.KEYCODE_SPACE: {
			 if (down) {
			 	returnVal = true;
			 }
			 else {
				 up = true;
				 defaultInput.pressedUp();
			 }
			 break;
		 }
		 case KeyEvent.KEYCODE_DPAD_LEFT: {
			 if(right) {
				 returnVal = true;
			 }
			 else {
				 left = true;
				 defaultInput.pressedLeft();
			 }
			 break;
		 }
		 case KeyEvent.KEYCODE_DPAD_RIGHT: {
			 if (left) {
				 returnVal = true;
			 }
			 else {
				 right = true;
				 defaultInput.pressedRight();
			 }
			 break;
		 }
		 
		 case KeyEvent.KEYCODE_MENU:
		 case KeyEvent.KEYCODE_HOME:
		 // Menu, home and back return false so the system keeps handling them. This case then
		 // falls into the empty default, which changes nothing.
		 case KeyEvent.KEYCODE_BACK: {
			 returnVal = false;
		 }
		 default: {
			 
		 }
		 }
		return returnVal;
	 }
	 
	 /**
	  * Releases the input that was pressed for the given key
	  */
	 @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		 if (defaultInput == null ) {
			 return false;
		 }
		 // A release reaches defaultInput only if its flag shows the press was forwarded. In the
		 // example above, releasing right is absorbed and only left's release is sent. Unforwarded
		 // releases and unhandled keys return true.
		 boolean returnVal = true;
		 switch(keyCode) {
		 case KeyEvent.KEYCODE_DPAD_DOWN: {
			 if (!down) {
				 returnVal = true;
			 }
			 else {
				 defaultInput.releasedDown();
				 down = false;
			 }
			 break;
		 }
		 case KeyEvent.KEYCODE_DPAD_UP:
		 case KeyEvent.KEYCODE_SPACE: {
			 if (!up) {
				 returnVal = true;
			 }
			 else{
				 defaultInput.releasedUp();
				 up = false;
			 }
			 break;
		 }
		 case KeyEvent.KEYCODE_DPAD_LEFT: {
			 if (!left) {
				 returnVal = true;
			 }
			 else {
				 left = false;
				 defaultInput.releasedLeft();
			 }
			 break;
		 }
		 case KeyEvent.KEYCODE_DPAD_RIGHT:{
			 if (!right) {
				 returnVal = true;
			 }
			 else  {
				 defaultInput.releasedRight();
				 right = false;
			 }
			 break;
		 }
		 
		 case KeyEvent.KEYCODE_MENU:
		 case KeyEvent.KEYCODE_HOME:
		 case KeyEvent.KEYCODE_BACK: {
			 returnVal = false;
		 }
		 default: {
			 break;
		 }
			 
		 }
		 return returnVal;
	 }

	
	 /***********************
	  * Pause Menu Creation and handling 
	  */

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
	     // Both items carry icons and empty titles. Creating the menu also marks the tray menu
	     // open, as onMenuOpened does.
	     menu.add(0,R.id.resume,0, "").setIcon(R.drawable.resume);
	     menu.add(0,R.id.quit,0,"").setIcon(R.drawable.ui_button_quit);
	     appState.trayMenu = true;
	     Log.d("ellaLia", "onMenuCreated");
	     return true;
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		Log.d("ellaLia", "onMenuOpened");

		appState.trayMenu = true;
		return true;
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

		boolean result;
        switch (item.getItemId()) {
        case R.id.resume:
        	result = true;
        	break;
        case R.id.quit:
        	quit();
        	result = true;
        	break;
        default: 
        	Log.d("ellaLia", "options menu, selection not found");
        	result = false;
        	break;
        }
		return result;
	}
	
	@Override
	public void onOptionsMenuClosed(Menu menu){
		super.onOptionsMenuClosed(menu);
		
	    appState.trayMenu = false;
	    // Restarts the game loop only when activityQueue reports isAGo(); otherwise the loop's
	    // running state is left as it was.
	    if (activityQueue.getInstance().isAGo()) {
	    	appVars.loop.setRunning(true);
	    }
	}

	
    public void quit() {
		// Before any game exists, quitting just finishes this activity. Once a game exists,
		// quitting tears it down, finishes, and starts a new ellaLia, whose onCreate sets the
		// appVars references again and reloads saved data.
		if (!appState.gameCreated) {
			finish();
		}
		else {
		   Log.d("ellaLia", "Quit Requested or game ended");

			exitGameUtils.exitGame();
			finish();
			
			appState.trayMenu = false;
	        
			
     		Intent i = new Intent(this, ellaLia.class);
        		startActivity(i);
       
		}
	}
	
    private void options() {
    	// Every launcher below sets this flag first. Without it, the onPause caused by the new
    	// screen would take the exit branch and end the game.
    	gameGlobals.attemptingOptionsPause = true;
    	Intent i = new Intent(this, Prefs.class);
    	startActivity(i);
    }
    
    private void levelselect() {
    	gameGlobals.attemptingOptionsPause = true;
    	Intent i = new Intent(this, levelSelect.class);
    	startActivity(i);
    }
    
    private void styleselect() {
    	gameGlobals.attemptingOptionsPause = true;
    	Intent i = new Intent(this, styleSelect.class);
    	startActivity(i);
    }
    
    public void ranking() {
    	gameGlobals.attemptingOptionsPause = true;
    	Intent i = new Intent(this, displayRanking.class);
    	startActivity(i);
    }
    
    
    public void startAbout() {
    	gameGlobals.attemptingOptionsPause = true;
    	Intent i = new Intent(this, about.class);
    	startActivity(i);
    }
    
    private void doSplash() {
    	// The splash is launched the same way, so covering the menu with it at startup does not
    	// end the game.
    	gameGlobals.attemptingOptionsPause = true;
    	Intent i = new Intent(this, splash.class);
    	startActivity(i);
    }
    
}
