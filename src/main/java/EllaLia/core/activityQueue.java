package EllaLia.core;

import android.util.Log;

import edu.jalvafen.samurai.globals.appState;

/*
 * Its a monitor for runtime and top level processes happening
 * at any given time, which will either grant the entire loop
 * a green light to work, or a red light to do nothing.
 */
public class activityQueue 
{
  static private activityQueue instance = new activityQueue();
  
  /**
   * Public, so a second instance can still be built; it is only logged, and getInstance keeps
   * returning the static one.
   */
  public activityQueue()
  {
     if(instance!=null)
     {
      Log.d("activityQueue","bogus activityQueue created, its a singleton, use getInstance() instead");
     }
  } 
  
  static public activityQueue getInstance()
  {
    return instance;
  }
  
  /*check for any possible reasons that could result in the
   * animators being halted.
   */
  public boolean isAGo()
  {
    // Any open dialog, menu or warning stops the loop; otherwise it runs only once the game
    // exists.
    if(appState.dialogPause)
      return false;
    else if(appState.prefsMenu)
      return false;
    else if(appState.trayMenu)
      return false;
    else if(appState.warningPause)
      return false;
    else
      return appState.gameCreated;
  }
}
