/*
 * Turns trackball motion into sustained directional presses on an Iinput. trackBallEvent builds a
 * horizontal level goX and starts timed up or down presses; update, run through the Updater,
 * repeats those presses until their interval runs out, drains goX toward zero and sends press or
 * release calls from it. Nothing is sent while no input is set or after five seconds without a
 * trackball event.
 */
package edu.jalvafen.samurai.input;

import android.util.Log;
import android.view.MotionEvent;

import edu.jalvafen.samurai.interfaces.Iupdate;
import edu.jalvafen.samurai.updates.Updater;

/*
 * trackball manager
 */
public class trackballManager implements Iupdate {

    private static trackballManager instance = null;
    private boolean jumped = false;
    private float jumpElapsed = 0, jumpInterval = .2f;
    private boolean downJumped = false;
    private float downJumpElapsed = 0, downJumpInterval = 0.2f;
    
    // if cursor hasn't been used in 5 seconds, let go of the trackball; a manager that no
    // trackball has moved yet starts idle
    private float maxTrackballElapsed = 5.0f, trackballElapsed = Float.MAX_VALUE;
    
    private float goX = 0;
    private Iinput input = null;
    
    /**
     * Registers with the Updater only when no instance exists yet; getInstance assigns instance
     * after this returns, so the manager it creates registers once, while a direct new made
     * afterwards only logs.
     */
    public trackballManager()
    {
        if (instance != null)
            Log.d("trackballManager",
                    "creating mgr when one already ixists, returning");
        else
        {
            Updater.getInstance().add(this);
        }
        
    }

    public static trackballManager getInstance()
    {
        if (instance == null)
            instance = new trackballManager();
        return instance;
    }
    
    public void setInput(Iinput _input)
    {
        input = _input;
    }

    public void trackBallEvent(MotionEvent mEvent)
    {
        // Any event restarts the idle timer, even before an input is set.
        trackballElapsed = 0;
        if (input == null) return;
        float maxGo = 3.0f;
        double deadZone = 0.1;
        
        float val = mEvent.getX();
        // Readings within 0.1 of zero leave goX unchanged; a reversal zeroes goX before adding, so
        // goX 2 with val -0.5 becomes 0 + 3 * -0.5 = -1.5.
        if (val > deadZone)
        {
            if (goX < 0) goX = 0;
            goX += maxGo * val;
            if (goX > maxGo) goX = maxGo;
        }
        else if (val < -deadZone)
        {
            if (goX > 0) goX = 0;
            goX += maxGo * val;
            if (goX < -maxGo) goX = -maxGo;
        }
        
        // Negative Y presses up and restarts the up timer; positive Y does the same for down.
        if (mEvent.getY() < - deadZone)
        {
            input.pressedUp();
            jumped = true;
            jumpElapsed = 0;
        }
        if (mEvent.getY() > deadZone)
        {
            input.pressedDown();
            downJumped = true;
            downJumpElapsed = 0;
        }

    }
    
    public void kill()
    {
        Updater.getInstance().remove(instance);
        instance = null;
    }
    
    @Override
    public void update(float dt)
    {
        trackballElapsed += dt;
        if (trackballElapsed > maxTrackballElapsed) return;
        if (input == null) return;
        
        
        // Capping dt at 0.1 means a 0.2 second press always lasts at least two ticks, however long
        // one frame takes.
        if (dt > 0.1f) dt = 0.1f;
        if (jumped)
        {
            jumpElapsed += dt;
            if (jumpElapsed > jumpInterval)
            {
                jumped = false;
                input.releasedUp();
            }
            else
                input.pressedUp();
        }
        if (downJumped)
        {
            downJumpElapsed += dt;
            if (downJumpElapsed > downJumpInterval)
            {
                downJumped = false;
                input.releasedDown();
            }
            else
                input.pressedDown();
        }
        
        
        // goX drains at 3 per second; from 3 it falls below 0.1 after about 0.97 seconds, when
        // releasedRight fires, and pressedRight is resent every tick until then.
        if (goX > 0.15f)
        {
            goX -= 3.0f * dt;
            if (goX < 0.1f)
            {
                input.releasedRight();
            }
            else
                input.pressedRight();
        }
        else
        {
            if (goX < -0.15f)
            {
                goX += 3.0f * dt;
                // The return skips the dead-band release below, so this tick sends only
                // releasedLeft.
                if (goX > -0.1)
                {
                    input.releasedLeft();
                    return;
                }
                else
                    input.pressedLeft();
            }
            // Inside this band both directions are released every tick, and goX is no longer
            // drained.
            if (goX  < 0.15f && goX > -0.15f)
            {
                input.releasedLeft();
                input.releasedRight();
            }
        }
        
        
    }
}
