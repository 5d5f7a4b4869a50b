package edu.jalvafen.samurai.physics.interfaces;

import edu.jalvafen.samurai.math.interval;

/**
 * Set of functions that Limits needs in order to properly work the limits
 */
public interface Ilimit {
    /**
     * Checks own intervals against the limits and corrects on overlap.
     */
    public void testIntervals();

    public interval getIntervalX();

    public interval getIntervalY();
}
