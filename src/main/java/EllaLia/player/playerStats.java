/*
 * Global static health, lives and time values shared across the program.
 */
package EllaLia.player;

public class playerStats {
public static int Health = 100;
public static int Lives = 3;
public static float Time = 300;
}
