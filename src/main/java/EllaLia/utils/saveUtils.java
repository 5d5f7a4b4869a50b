/*
 * Keeps progress between runs in the activity's private preferences. save writes the alias and
 * style counts, the level and elite completion strings and the preferred level. load reads them
 * back, using the current values as defaults. A completion string holds one character per level,
 * and tallyString counts its '1' characters.
 */
package EllaLia.utils;

import EllaLia.globals.gameGlobals;

import edu.jalvafen.samurai.globals.appVars;

public class saveUtils {
	public static final String PREF_ALIASES = "PREF_ALIASES";
	public static final String PREF_STYLES = "PREF_STYLES";
	public static final String PREF_COMLETED = "PREF_COMLETED";
	public static final String PREF_ELITES = "PREF_ELITES";
	public static final String PREF_LEVEL = "PREF_LEVEL";
	
	public static void save(){
		// Each value gets its own editor and commit, so every key is stored by a separate write.
		appVars.activity.getPreferences(appVars.activity.MODE_PRIVATE).edit().putInt(PREF_ALIASES, gameGlobals.numAliases).commit();
		appVars.activity.getPreferences(appVars.activity.MODE_PRIVATE).edit().putInt(PREF_STYLES, gameGlobals.numStyles).commit();
		appVars.activity.getPreferences(appVars.activity.MODE_PRIVATE).edit().putString(PREF_COMLETED, gameGlobals.levelCompletionValue).commit();
		appVars.activity.getPreferences(appVars.activity.MODE_PRIVATE).edit().putString(PREF_ELITES, gameGlobals.eliteCompletionValue).commit();
		appVars.activity.getPreferences(appVars.activity.MODE_PRIVATE).edit().putInt(PREF_LEVEL, gameGlobals.preferedLevel).commit();
	}
	
	public static void load(){
        gameGlobals.preferedLevel = appVars.activity.getPreferences(appVars.activity.MODE_PRIVATE).getInt(PREF_LEVEL, gameGlobals.preferedLevel);
        gameGlobals.numStyles = appVars.activity.getPreferences(appVars.activity.MODE_PRIVATE).getInt(PREF_STYLES, gameGlobals.numStyles);
    	gameGlobals.numAliases = appVars.activity.getPreferences(appVars.activity.MODE_PRIVATE).getInt(PREF_ALIASES, gameGlobals.numAliases);
    	gameGlobals.levelCompletionValue = appVars.activity.getPreferences(appVars.activity.MODE_PRIVATE).getString(saveUtils.PREF_COMLETED, gameGlobals.levelCompletionValue);
		// Pads with '0' to at least 10 characters so indexing by level does not run past the end;
		// for example, a stored "11" becomes "1100000000", while longer strings are kept as they
		// are.
		while (gameGlobals.levelCompletionValue.length() < 10){
			gameGlobals.levelCompletionValue = gameGlobals.levelCompletionValue + "0";
		}
		gameGlobals.eliteCompletionValue = appVars.activity.getPreferences(appVars.activity.MODE_PRIVATE).getString(saveUtils.PREF_ELITES, gameGlobals.eliteCompletionValue);
		while (gameGlobals.eliteCompletionValue.length() < 10){
			gameGlobals.eliteCompletionValue = gameGlobals.eliteCompletionValue + "0";
		}
    	// The current level starts at the saved preferred level, narrowed to a short.
    	gameGlobals.curLevel = (short) gameGlobals.preferedLevel;
	}
	
	/**
	 * Example: "1010000000" gives 2; any character other than '1' is not counted.
	 */
	public static int tallyString(String tallyString){
		int completed = 0;
		for (int z = 0; z < tallyString.length(); z++){
			if (tallyString.charAt(z) == '1'){
				completed++;
			}
		}
		return completed;
	}
}
