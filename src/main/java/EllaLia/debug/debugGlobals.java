/*
 * Declares an empty public class in the debug package with no members.
 */
package EllaLia.debug;

public class debugGlobals {

}
