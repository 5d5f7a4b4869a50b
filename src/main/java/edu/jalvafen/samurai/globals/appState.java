/*
 * Global pause, menu, lifecycle and orientation flags kept as static booleans, all starting false.
 */
package edu.jalvafen.samurai.globals;

public class appState {
	
	public static boolean
	dialogPause=false,
	warningPause=false,
	prefsMenu=false,
    trayMenu=false,
	gameCreated=false,
	running=false;

    public static boolean portrait=false;

    public static boolean changingOrientation=false;
}
