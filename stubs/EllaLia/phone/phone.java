/*
 * Stand-in for the phone (a device is not rebuilt): runs ellaLia under Robolectric in landscape and
 * does for the app what a device does. A started activity pauses the current one and is shown; a
 * finished one on top is destroyed and the one below resumed with window focus; the game screen's
 * surfaces are created once it is up; sounds are answered and heard; home leaves the app and its
 * icon brings it back. Typed commands drive it, one a line on
 * standard input (see command), and the tests drive the app through the same commands.
 */
package EllaLia.phone;

import EllaLia.core.level;
import EllaLia.gert.R;
import EllaLia.gert.ellaLia;
import EllaLia.globals.gameGlobals;
import EllaLia.player.playerInventory;
import EllaLia.player.playerState;
import EllaLia.utils.exitGameUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import edu.jalvafen.samurai.core.objDatabase;
import edu.jalvafen.samurai.globals.appState;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.objects.sprite;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class phone
{
  private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
  private final ArrayList<MediaPlayer> players = new ArrayList<MediaPlayer>();
  private boolean away = false;

  /** The start: answers each command read from standard input, and ends the game at its end. */
  @Test
  public void run() throws Exception
  {
    launch();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    String line;
    while ((line = in.readLine()) != null)
    {
      if (line.trim().length() > 0)
      {
        System.out.println("> " + line.trim() + "\n" + command(line.trim()));
      }
    }
    end();
  }

  /** Launches the app as its icon would. */
  public phone launch() throws Exception
  {
    // sounds last half a second and the music a minute
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + R.class.getPackage().getName() + "/" + R.raw.music),
        new ShadowMediaPlayer.MediaInfo(60000, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    start(new Intent(RuntimeEnvironment.getApplication(), ellaLia.class));
    deliver();
    return this;
  }

  /** The screen on top, or null when the app has closed. */
  public Activity top()
  {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
  }

  public ActivityController<? extends Activity> controller()
  {
    return stack.get(stack.size() - 1);
  }

  /**
   * tap ID|TEXT, key NAME down|up, ball X Y, menu resume|quit, turn port|land, wait MS, show,
   * shot FILE, home, launch. Answers what was done, or what show finds.
   */
  public String command(String line) throws Exception
  {
    String[] w = line.split("\\s+");
    if (stack.isEmpty() && !w[0].equals("wait") && !w[0].equals("launch"))
    {
      return "the app is closed";
    }
    Activity top = top();
    String answer = "ok";
    switch (w[0])
    {
      case "tap":
        String name = line.substring(w[0].length()).trim();
        View view = id(name) != 0 ? top.findViewById(id(name)) : null;
        view = view != null ? view : showing(top.getWindow().getDecorView(), name);
        if (view == null)
        {
          answer = "no such view: " + name;
        }
        // a disabled view takes no tap, as on a device
        else if (view.isEnabled())
        {
          tap(view);
        }
        else
        {
          answer = "disabled";
        }
        break;
      case "home":
        // the screen on top is paused and stopped; one that finishes on it is closed
        controller().windowFocusChanged(false).pause().stop();
        away = true;
        if (top.isFinishing())
        {
          stack.remove(stack.size() - 1).destroy();
        }
        break;
      case "launch":
        if (stack.isEmpty())
        {
          launch();
        }
        else if (away)
        {
          controller().restart().resume().windowFocusChanged(true);
        }
        away = false;
        break;
      case "key":
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[1]);
        top.dispatchKeyEvent(new KeyEvent(w[2].equals("down") ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, code));
        break;
      case "ball":
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
        move.setSource(android.view.InputDevice.SOURCE_TRACKBALL);
        top.dispatchTrackballEvent(move);
        break;
      case "menu":
        Menu menu = new RoboMenu(top);
        top.onCreateOptionsMenu(menu);
        top.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, menu);
        top.onOptionsItemSelected(menu.findItem(id(w[1])));
        top.onOptionsMenuClosed(menu);
        break;
      case "turn":
        RuntimeEnvironment.setQualifiers("+" + w[1]);
        top.onConfigurationChanged(top.getResources().getConfiguration());
        break;
      case "wait":
        // the main looper's clock moves as far as the real one, which the game loop runs on
        long last = System.currentTimeMillis();
        long end = last + Long.parseLong(w[1]);
        while (last < end)
        {
          Thread.sleep(20);
          long now = Math.min(System.currentTimeMillis(), end);
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
          last = now;
          deliver();
        }
        break;
      case "show":
        answer = show();
        break;
      case "shot":
        shot(w[1]);
        answer = "wrote " + w[1];
        break;
      default:
        answer = "unknown command: " + w[0];
    }
    deliver();
    return stack.isEmpty() ? answer + ", the app has closed" : answer;
  }

  /** Ends any game and its loop, as closing the app would. */
  public void end() throws Exception
  {
    exitGameUtils.exitGame();
    if (appVars.loop != null)
    {
      appVars.loop.onPause();
      appVars.loop.join(2000);
    }
  }

  /** A finger on the view: the innermost clickable view under it takes the click, or its list row. */
  private void tap(View view)
  {
    for (View on = view; on != null; on = on.getParent() instanceof View ? (View) on.getParent() : null)
    {
      if (on.isClickable())
      {
        on.performClick();
        return;
      }
      if (on.getParent() instanceof AdapterView)
      {
        AdapterView<?> list = (AdapterView<?>) on.getParent();
        int row = list.getPositionForView(on);
        list.performItemClick(on, row, list.getItemIdAtPosition(row));
        return;
      }
    }
  }

  /** The shown view whose text is the name. */
  private View showing(View view, String name)
  {
    if (view.getVisibility() != View.VISIBLE)
    {
      return null;
    }
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(name))
    {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
    {
      View found = showing(((ViewGroup) view).getChildAt(i), name);
      if (found != null)
      {
        return found;
      }
    }
    return null;
  }

  private int id(String name)
  {
    return top().getResources().getIdentifier(name, "id", R.class.getPackage().getName());
  }

  private void start(Intent intent) throws Exception
  {
    if (!stack.isEmpty())
    {
      controller().pause().windowFocusChanged(false);
    }
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    stack.add(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true));
  }

  /** Shows what the app started, closes what it finished, and brings up new game surfaces. */
  private void deliver() throws Exception
  {
    shadowOf(Looper.getMainLooper()).idle();
    Intent next;
    while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
    {
      start(next);
    }
    for (int i = stack.size() - 1; i >= 0; i--)
    {
      if (stack.get(i).get().isFinishing())
      {
        ActivityController<? extends Activity> done = stack.remove(i);
        if (i == stack.size())
        {
          done.pause();
          done.stop().destroy();
          if (!stack.isEmpty())
          {
            controller().resume().windowFocusChanged(true);
          }
        }
        else
        {
          done.stop().destroy();
        }
        deliver();
        return;
      }
    }
    if (stack.isEmpty())
    {
      return;
    }
    for (SurfaceView view : surfaces(top().getWindow().getDecorView(), new ArrayList<SurfaceView>()))
    {
      surface display = Shadow.extract(view);
      if (!display.created)
      {
        display.created = true;
        for (SurfaceHolder.Callback callback : display.holder.getCallbacks())
        {
          callback.surfaceCreated(display.holder);
          callback.surfaceChanged(display.holder, PixelFormat.RGBA_8888, display.width(), display.height());
        }
      }
    }
  }

  private ArrayList<SurfaceView> surfaces(View view, ArrayList<SurfaceView> found)
  {
    if (view instanceof SurfaceView)
    {
      found.add((SurfaceView) view);
    }
    else if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        surfaces(((ViewGroup) view).getChildAt(i), found);
      }
    }
    return found;
  }

  private String show()
  {
    StringBuilder out = new StringBuilder("screen: " + top().getClass().getSimpleName() + "\n");
    texts(top().getWindow().getDecorView(), out);
    if (ShadowToast.getTextOfLatestToast() != null)
    {
      out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append("\n");
    }
    if (appState.gameCreated)
    {
      level l = level.getInstance();
      out.append("level: ").append(gameGlobals.curLevel).append("\n");
      sprite player = (sprite) objDatabase.getInstance().getObjByName("player");
      if (player != null)
      {
        playerState state = (playerState) player.components.getByTypeName("playerState");
        out.append("player: ").append(player.position.x).append(",").append(player.position.y)
            .append(" ").append(state.physics).append(" ").append(state.animState).append("\n");
      }
      out.append("coins ").append(playerInventory.numCoins).append("/").append(l.numCoins)
          .append(" gems ").append(playerInventory.numGems).append("/").append(l.numGems)
          .append(" packages ").append(playerInventory.numPackages).append("/").append(l.numPackages)
          .append(" targets ").append(playerInventory.numTargets).append("/").append(l.numOfTargets).append("\n");
    }
    out.append("sounds:");
    int heard = out.length();
    for (MediaPlayer player : players)
    {
      ShadowMediaPlayer sound = Shadow.extract(player);
      if (sound.getState() == ShadowMediaPlayer.State.STARTED)
      {
        out.append(" ").append(top().getResources().getResourceEntryName(sound.getSourceResId()));
      }
    }
    out.append(out.length() == heard ? " none\n" : "\n");
    out.append("completed: ").append(gameGlobals.levelCompletionValue)
        .append(" elite: ").append(gameGlobals.eliteCompletionValue);
    return out.toString();
  }

  private void texts(View view, StringBuilder out)
  {
    if (view.getVisibility() != View.VISIBLE)
    {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0)
    {
      out.append("  ").append(((TextView) view).getText());
      if (view instanceof CheckBox)
      {
        out.append(((CheckBox) view).isChecked() ? " [checked]" : " [ ]").append(view.isEnabled() ? "" : " disabled");
      }
      out.append("\n");
    }
    else if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  /** The screen as shown: the window, with what the game surfaces hold drawn in their places. */
  private void shot(String file) throws Exception
  {
    View decor = top().getWindow().getDecorView();
    Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(screen);
    decor.draw(canvas);
    for (SurfaceView view : surfaces(decor, new ArrayList<SurfaceView>()))
    {
      surface display = Shadow.extract(view);
      if (display.holder.bitmap != null)
      {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        canvas.drawBitmap(display.holder.bitmap, at[0], at[1], null);
      }
    }
    try (FileOutputStream out = new FileOutputStream(file))
    {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
