/*
 * Holds the game's shared state as public static fields that any class reads and writes directly,
 * such as the current level, the style choice, pause requests and the level and elite completion
 * strings. The stealth value can be changed through addToStealth, which keeps it within 0 to 1.
 */
package EllaLia.globals;

public class gameGlobals
{
	public static short curLevel 				= 1;
	public static boolean attemptingDialogPause = false;
	public static boolean attemptingOptionsPause= false;
	public static boolean attemptingMissionPause= false;
	public static float   stealthModifier 		= 0.0f;
	public static int 	curStyle				= 0;
	/**
	 * Set from curStyle when the class loads, so both start at 0.
	 */
	public static int	preferedStyle			= curStyle;
	public static String levelCompletionValue 	= "0000000000";
	public static String eliteCompletionValue	= "0000000000";
	public static int numStyles = 1;
	public static int numAliases = 1;
	public static int preferedLevel = 1;
	
	/**
	 * Adds mod and clamps the total to 0..1; for example, 0.8 + 0.5 gives 1.0 and 0.2 - 0.5 gives
	 * 0.0.
	 */
	public static void addToStealth( float mod )
	{
		stealthModifier += mod;
		
		if ( stealthModifier > 1.0f )
			stealthModifier = 1.0f;
		else if ( stealthModifier < 0.0f )
			stealthModifier = 0.0f;
	}
}
