/*
 * Empty class with no members and no behaviour.
 */
package EllaLia.utils;

public class levelCreationUtils {
}
