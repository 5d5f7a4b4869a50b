/*
 * Interface for objects that react when tripped, tagged by trip kind.
 */
package EllaLia.world;

public interface Itrip {
	enum tripType {DIALOG, REDBUTTON, PACKAGE, COIN, TARGET, GEM, FALLBREAKER};
	
	public void trip();
}
