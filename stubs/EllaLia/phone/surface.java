/*
 * Stand-in for the phone's display (a device is not rebuilt): a shadow of SurfaceView whose
 * holder keeps its callbacks and hands out a Canvas over a Bitmap of the view's size, 480x280
 * while the view is unsized. Robolectric's own holder hands out none.
 */
package EllaLia.phone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class surface extends ShadowSurfaceView
{
  @RealObject
  private SurfaceView view;
  public final screen holder = new screen();
  /** set once the phone has told the callbacks that the surface exists */
  public boolean created = false;

  @Override
  @Implementation
  protected SurfaceHolder getHolder()
  {
    return holder;
  }

  public int width()
  {
    return view.getWidth() > 0 ? view.getWidth() : 480;
  }

  public int height()
  {
    return view.getHeight() > 0 ? view.getHeight() : 280;
  }

  public class screen extends FakeSurfaceHolder
  {
    public Bitmap bitmap;

    @Override
    public Canvas lockCanvas()
    {
      return lockCanvas(null);
    }

    @Override
    public synchronized Canvas lockCanvas(Rect dirty)
    {
      if (bitmap == null || bitmap.getWidth() != width() || bitmap.getHeight() != height())
      {
        bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
      }
      return new Canvas(bitmap);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas)
    {
    }
  }
}
