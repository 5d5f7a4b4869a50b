package EllaLia.core;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import edu.jalvafen.samurai.globals.appVars;

/**
 * Game surface. The constructor registers it as appVars.view; it starts a game loop when its
 * surface is created and again when its window regains focus while the game can go, since a loop
 * left paused ends itself.
 */
public class agentView extends SurfaceView implements SurfaceHolder.Callback
{
  public agentView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    Log.d("agentView", "view Constructor");
    appVars.view = this;
    getHolder().addCallback(this);
  }

  /** a new loop registers itself as appVars.loop, and an older one then ends itself */
  private void startLoop()
  {
    agentGameLoop loop = new agentGameLoop(getHolder(), getContext(), new Handler());
    loop.setRunning(true);
    loop.start();
  }

  public void surfaceCreated(SurfaceHolder holder)
  {
    startLoop();
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    appVars.loop.setSurfaceSize(width, height);
  }

  public void surfaceDestroyed(SurfaceHolder holder)
  {
    onPause();
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus)
  {
    super.onWindowFocusChanged(hasWindowFocus);
    if (hasWindowFocus && activityQueue.getInstance().isAGo())
    {
      startLoop();
    }
  }

  public void onPause()
  {
    if (appVars.loop != null)
    {
      appVars.loop.onPause();
    }
  }
}
