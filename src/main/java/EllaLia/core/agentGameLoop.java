package EllaLia.core;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import edu.jalvafen.samurai.globals.appState;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.updates.Animator;
import edu.jalvafen.samurai.updates.CollisionManager;
import edu.jalvafen.samurai.updates.Destroyer;
import edu.jalvafen.samurai.updates.LimitManager;
import edu.jalvafen.samurai.updates.Updater;
import edu.jalvafen.samurai.updates.moveManager;

/**
 * Each step runs physics, then drawing, on one locked canvas while appState.running is set and
 * activityQueue allows it.
 */
public class agentGameLoop extends Thread
{
  /* time slept since the last 2 second mark */
  private long sleepElapsed = 0;
  /* total sleep time, ends the thread after 10 seconds */
  private long superSleepElapsed = 0;
  private boolean mRunnable = true;
  boolean mPaused = false;
  private long mLastTime;
  private SurfaceHolder mSurfaceHolder;

  public agentGameLoop(SurfaceHolder surfaceHolder, Context context,
      Handler handler)
  {

    // get handles to some important objects
    appVars.loop = this;
    mSurfaceHolder = surfaceHolder;
    Log.d("AgentView", "Thread Created");

  }

  /** step through all the updates for each game piece */
  public void step()
  {
    // lockCanvas returns null when the surface isn't ready; that frame is skipped and nothing is
    // posted.
    Canvas c = mSurfaceHolder.lockCanvas();
    if (c != null)
    {
      updatePhysics(c);
      doDraw(c);
    }

    if (c != null)
    {
      mSurfaceHolder.unlockCanvasAndPost(c);
    }
  }

  /* Stops the loop when the game is paused. */
  public void onPause()
  {
    Log.d("agentGameLoop.onPause", "On Pause Called");
    /* just in case */
    setRunning(false);
    mRunnable = false;
  }

  public void doStart()
  {
    // Setting the time ahead of the clock makes the next updatePhysics return early. doDraw then
    // resets it, so physics resumes on the following step.
    mLastTime = System.currentTimeMillis() + 100;
  }

  @Override
  public void run()
  {
    doStart();
    while (mRunnable)
    {
      if (appState.running)
      {
        // If a newer loop has replaced this one in appVars.loop, this thread ends itself.
        if (appVars.loop != this)
        {
          this.mRunnable = false;
          return;
        }

        if (activityQueue.getInstance().isAGo())
        {
          step();
        }
        else
        {
          setRunning(false);// don't turn it off permanently, just as a replacement
          // to leave this loop.
        }
      }
      else
      {
        try
        {
          // sleep for like 10ms at a time until appState.running is true again
          sleepElapsed += System.currentTimeMillis() - mLastTime;
          mLastTime = System.currentTimeMillis();

          if (sleepElapsed > 2000)
          {
            // The thread exits once this passes 10000, which is on the sixth 2000 increment.
            superSleepElapsed += 2000;
            // game has been paused for 10 seconds just exit
            if (superSleepElapsed > 10000)
            {
              mRunnable = false;
              return;
            }
            Log.d("agentGameLoop", "Slept for about 2 seconds");
            sleepElapsed = 0;
          }

          if (appVars.loop != this)
          {
            this.mRunnable = false;
            return;
          }
          this.sleep(10);
        }
        catch (InterruptedException e)
        {
          return;
        }
        // The clock is set ahead only to resume, so the time slept keeps adding up.
        if (appState.running)
        {
          doStart(); // time can be used up to re-init clock
        }
        if (appVars.loop != this)
        {
          this.mRunnable = false;
          return;
        }
      }
    }
  }

  public void setRunning(boolean b)
  {
    appState.running = b;
  }

  public void setSurfaceSize(int width, int height)
  {
    // synchronized to make sure these all change atomically
    synchronized (mSurfaceHolder)
    {
      appVars.appWidth = width;
      appVars.appHeight = height;
    }
  }

  /**
   * Draws the game pieces to the provided Canvas.
   */
  private void doDraw(Canvas canvas)
  {
    long now = System.currentTimeMillis();
    Animator.getInstance().update(canvas);
    if (appVars.gui != null)
    {
      appVars.gui.framesRendered++;

      // The GUI surface is redrawn every 4th game frame, and the music is checked every 20th
      // frame.
      if (appVars.gui.framesRendered % 4 == 0)
      {
        appVars.gui.renderLayer();
      }

      if (appVars.gui.framesRendered % 20 == 0)
      {
        // Music doesn't loop, so this periodic call is what restarts it after it ends.
        agentSound.playMusic(appVars.context);
      }
    }
    mLastTime = now;
  }

  private void updatePhysics(Canvas canvas)
  {
    long now = System.currentTimeMillis();

    if (mLastTime > now)
    {
      return;
    }

    // complete() runs after collisions and again after limits; Updater and Destroyer come last.
    moveManager.getInstance().update(now);
    CollisionManager.getInstance().update(now);
    moveManager.getInstance().complete();
    LimitManager.getInstance().update(now);
    moveManager.getInstance().complete();

    Updater.getInstance().update(now);
    Destroyer.getInstance().update(now);
  }
}
