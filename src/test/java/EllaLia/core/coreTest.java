/*
 * Robolectric tests of two core pieces. The first is activityQueue's isAGo gate, checked against
 * each appState pause flag in turn. The second is agentSound's static MediaPlayers, whose private
 * static fields are read by reflection to check playback position and release. The sound test
 * drives time through the main looper, so positions advance by exact steps.
 */
package EllaLia.core;

import EllaLia.gert.reset;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;

import edu.jalvafen.samurai.globals.appState;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** When the loop may go, and how sounds are played. */
@RunWith(RobolectricTestRunner.class)
public class coreTest
{
  @Test
  public void theLoopGoesOnlyInAGameWithNothingOverIt()
  {
    // reset.all clears gameCreated and every pause flag, so isAGo starts false. Each flag is then
    // set and cleared in turn, so only one blocks at a time.
    reset.all();
    assertFalse(activityQueue.getInstance().isAGo());
    appState.gameCreated = true;
    assertTrue(activityQueue.getInstance().isAGo());
    appState.dialogPause = true;
    assertFalse(activityQueue.getInstance().isAGo());
    appState.dialogPause = false;
    appState.prefsMenu = true;
    assertFalse(activityQueue.getInstance().isAGo());
    appState.prefsMenu = false;
    appState.trayMenu = true;
    assertFalse(activityQueue.getInstance().isAGo());
    appState.trayMenu = false;
    appState.warningPause = true;
    assertFalse(activityQueue.getInstance().isAGo());
    // Puts the statics back, since they outlive this test in the JVM.
    reset.all();
  }

  private MediaPlayer player(String name) throws Exception
  {
    // The players are private statics, so reflection reads them; field.get(null) works only for a
    // static field.
    Field field = agentSound.class.getDeclaredField(name);
    field.setAccessible(true);
    return (MediaPlayer) field.get(null);
  }

  @Test
  public void anEffectReplaysFromItsStartAndMusicStopsWhenTurnedOff() throws Exception
  {
    Context context = RuntimeEnvironment.getApplication();
    // Every source reports a 500 ms duration with no preparation delay, so idling 200 ms leaves
    // the gem effect at position 200.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    agentSound.playGem(context);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertEquals(200, player("gemSound").getCurrentPosition());
    // A second play of the same effect restarts it: the position goes back to 0 rather than
    // continuing past 200.
    agentSound.playGem(context);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, player("gemSound").getCurrentPosition());
    assertTrue(agentSound.playingEffect());
    agentSound.playMusic(context);
    MediaPlayer music = player("music");
    assertTrue(music.isPlaying());
    // commit writes at once, so the next playMusic sees music off, releases the player (state END)
    // and sets the field to null.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("music", false).commit();
    agentSound.playMusic(context);
    assertNull(player("music"));
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    // Stops the effect that is still playing before the test ends.
    agentSound.stopAllSound();
  }
}
