/*
 * Draws the GUI strip on its own SurfaceView: a background bitmap, agentGUI's contents and an
 * optional FPS readout. The constructor stores the view in appVars.gui. The game loop increments
 * framesRendered every frame and calls renderLayer every fourth frame, which locks the canvas,
 * updates FPS and draws.
 */
package EllaLia.core;

import EllaLia.gert.R;
import EllaLia.gui.agentGUI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.physics.CollisionPaint;

public class guiView extends SurfaceView
{

  private long mLastTime = System.currentTimeMillis();
  public int framesRendered = 0;
  /**
   * Static, so the frame-count baseline is shared by every guiView instance.
   */
  public static int lastFrameCount = 0;
  private int mCanvasWidth = 480;
  private int mCanvasHeight = 40;
  private float FPS = 24;
  SurfaceHolder holder;

  private Bitmap guiBackground = BitmapFactory.decodeResource(appVars.res,R.drawable.guibackground);

  public void surfaceChanged(SurfaceHolder _holder, int format, int width,int height)
  {
    holder = _holder;
    mCanvasHeight=height;
    mCanvasWidth=width;
  }

  public void surfaceDestroyed(SurfaceHolder holder)
  {

  }

  public guiView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    Log.d("guiView", "view Constructor");
    /* make our GUI not focusable */
    this.setFocusable(false);
    holder = this.getHolder();
    appVars.gui = this;
  }

  public void calcFPS()
  {
    // Frames counted since the previous calcFPS call; with rendering every fourth frame this is
    // usually 4, so 4 frames over 0.2 s gives 20 FPS.
    int _framesRendered = framesRendered - lastFrameCount;

    long now = System.currentTimeMillis();

    // 6 frames over 0.25 s gives 24 FPS.
    float elapsedSeconds = (now - mLastTime) / 1000f;

    FPS = _framesRendered / elapsedSeconds;

    lastFrameCount = framesRendered;
    mLastTime = now;
  }

  public void renderLayer()
  {
    if (holder == null)
    {
      return;
    }

    Canvas c = holder.lockCanvas(null);
    if (c != null)
    {
      calcFPS();
      doDraw(c);
    }

    if (c != null)
    {
      holder.unlockCanvasAndPost(c);
    }
  }

  public void setSurfaceSize(int width, int height)
  {
    mCanvasWidth = width;
    mCanvasHeight = height;
  }

  private void doDraw(Canvas canvas)
  {
    // The background is drawn at the origin first so it covers the previous frame before the GUI
    // draws over it.
    canvas.drawBitmap(guiBackground, 0, 0, null);

    int _fps =(int)FPS;
    agentGUI.getInstance().draw(canvas);
    if (appVars.renderFPS == true)
      canvas.drawText("fps: "+_fps,mCanvasWidth-100, 10,CollisionPaint.getInstance().paint);
  }
}
