/*
 * Holds a single global static flag, charDialogPause, starting false.
 */
package EllaLia.utils;

public class pauseUtils {
	
	public static boolean charDialogPause = false;

}
