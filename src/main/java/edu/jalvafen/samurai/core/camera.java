/*
 * Scrolling view that follows a mounted point while staying inside the game bounds. Each update
 * passes mount to position.copy, derives the visible intervals as position plus or minus the
 * half-size extents, clamps position to appVars.gameBounds, and recomputes the intervals if
 * clamping moved it. offset holds the floored top-left corner, and the onCamera checks test a
 * point or a box against the visible intervals. One shared instance is reached through
 * getInstance, and destroy clears it so the next call builds a new one.
 */
package edu.jalvafen.samurai.core;

import android.util.FloatMath;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.interfaces.Iupdate;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.updates.Updater;

/**
 * - scroller class
 */
public class camera extends abstractComponent implements Iupdate{


    public interval intervalX;
    public interval intervalY;

    public Vector2 position, extents, mount, offset;


    float elapsed;
    float maxE;

    private static camera instance;

    /*
     * Singleton
     */
    public static camera getInstance(){
        if(instance == null)
            instance = new camera();
        return instance;
    }
    /**
     * With the appVars defaults of 480 by 280, extents come out as (240, 140) by integer division
     * and the starting intervals cover 0..480 by 0..280.
     */
    public camera() {
        intervalX = new interval(0, appVars.appWidthF);
        intervalY = new interval(0, appVars.appHeightF);

        position =new Vector2(appVars.appWidthF / 2.0f, appVars.appHeightF / 2.0f);
        extents = new Vector2(appVars.appWidth / 2, appVars.appHeight / 2);
        elapsed = 0;
        maxE = 1.2f;
        mount = new Vector2();
        offset = new Vector2();
        priority = Priority.MEDIUM;
    }

    public void setIntervals() {
        intervalX.min = position.x - extents.x;
        intervalX.max = position.x + extents.x;
        intervalY.min = position.y - extents.y;
        intervalY.max = position.y + extents.y;

    }

    /**
     * Only one side is corrected per call; with gameBoundsX 0..2400 and extents.x 240, a
     * position.x of 100 gives min -140, so position.x becomes 240; the intervals still hold the
     * old values until update recomputes them.
     */
    private boolean clampX() {
        boolean ret=false;
        if (intervalX.min < appVars.gameBoundsX.min) {
            position.x = appVars.gameBoundsX.min + extents.x;
            ret = true;

        } else if (intervalX.max > appVars.gameBoundsX.max) {
            position.x = appVars.gameBoundsX.max - extents.x;
            ret = true;
        }
        return ret;
    }

    private boolean clampY() {
        boolean ret = false;
        if (intervalY.min < appVars.gameBoundsY.min) {
            position.y = appVars.gameBoundsY.min + extents.y;
            ret = true;
        } else if (intervalY.max > appVars.gameBoundsY.max) {
            position.y = appVars.gameBoundsY.max - extents.y;
            ret = true;
        }
        return ret;
    }

    public void update(float dt){
        elapsed += dt;

        position.copy(mount);
        setIntervals();
        boolean c1 = clampX();
        boolean c2 = clampY();
        // Intervals are rebuilt only after a clamp moved position, so onCamera then tests against
        // the corrected view.
        if (c1 || c2)
            setIntervals();
        setOffset();
    }

    /**
     * Bounds are inclusive: a point exactly on an edge counts as visible.
     */
    public boolean onCamera(Vector2 vec) {

        if (vec.x > intervalX.max)
            return false;
        if (vec.x < intervalX.min)
            return false;
        if (vec.y >  intervalY.max)
            return false;
        if (vec.y < intervalY.min)
            return false;
        return true;
    }

    /**
     * Overlap test: false only when the box lies wholly beyond one edge, so touching edges count
     * as visible.
     */
    public boolean onCamera(interval intX, interval intY){


        if(intX.min > intervalX.max )
            return false;
        if(intX.max < intervalX.min)
            return false;
        if(intY.max < intervalY.min)
            return false;
        if(intY.min > intervalY.max)
            return false;
        else
            return true;

    }

    /**
     * This no-argument register adds the camera to the Updater so its update gets called; it does
     * not override register(abstractBase), which stays the inherited flag-only version.
     */
    public boolean register() {
         Updater.getInstance().add(this);
        registered=true;
        return registered;
    }

    /**
     * Floors the top-left corner to whole units; position.x 250.7 with extents.x 240 gives 10.7,
     * floored to 10.
     */
    private void setOffset(){
        offset.x = position.x-extents.x;
        offset.y = position.y-extents.y;

        offset.x = FloatMath.floor(offset.x);
        offset.y = FloatMath.floor(offset.y);
    }


    /**
     * Clears the shared instance so the next getInstance constructs a fresh camera.
     */
    public boolean destroy() {
        instance = null;
        return true;
    }
}
