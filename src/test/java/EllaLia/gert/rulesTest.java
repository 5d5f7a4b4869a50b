/*
 * Unit tests on an ellaLia that is built without running its lifecycle, with a recorder as
 * defaultInput. Each key the activity passes on is written to calls, with capitals for presses and
 * lower case for releases, as the expected strings show. The tests check the ranking title for
 * several completion tallies, and the rules for passing keys on: opposite directions, releases
 * without a press, system keys and a missing input target.
 */
package EllaLia.gert;

import android.view.KeyEvent;
import android.widget.TextView;

import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.input.recorder;

import EllaLia.globals.gameGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The ranking's thresholds and how ellaLia passes keys to the game. */
@RunWith(RobolectricTestRunner.class)
public class rulesTest
{
  private ellaLia game;
  private final recorder input = new recorder();
  private final StringBuilder calls = input.calls;

  @Before
  public void fresh()
  {
    reset.all();
    // get() without setup builds the activity but does not run onCreate, so the activity and
    // context in appVars are set by hand.
    game = Robolectric.buildActivity(ellaLia.class).get();
    appVars.activity = game;
    appVars.context = RuntimeEnvironment.getApplication();
    game.defaultInput = input;
  }

  @Test
  public void theTitleFollowsTheSumOfBothTallies()
  {
    // Each pair is a level string and an elite string, and the title follows their combined count
    // of 1s. The five pairs sum to 5, 6, 9, 16 and 18, which give Rank1, Rank2, Rank5, Rank9 and
    // Rank10.
    String[] levels = {"1111100000", "1111110000", "1111111110", "1111111111", "1111111111"};
    String[] elites = {"0000000000", "0000000000", "0000000000", "1111110000", "1111111100"};
    int[] ranks = {R.string.Rank1, R.string.Rank2, R.string.Rank5, R.string.Rank9, R.string.Rank10};
    for (int i = 0; i < ranks.length; i++)
    {
      gameGlobals.levelCompletionValue = levels[i];
      gameGlobals.eliteCompletionValue = elites[i];
      // setup runs onCreate, so each pass reads the title fresh from the globals.
      displayRanking screen = Robolectric.buildActivity(displayRanking.class).setup().get();
      assertEquals(screen.getString(ranks[i]), ((TextView) screen.findViewById(R.id.ranking_text1)).getText().toString());
    }
  }

  private boolean down(int code)
  {
    return game.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
  }

  private boolean up(int code)
  {
    return game.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
  }

  @Test
  public void aDirectionIsIgnoredWhileItsOppositeIsHeld()
  {
    down(KeyEvent.KEYCODE_DPAD_LEFT);
    // While LEFT is held, RIGHT is swallowed: the call returns true but nothing reaches the
    // recorder.
    assertTrue("an ignored key is still consumed", down(KeyEvent.KEYCODE_DPAD_RIGHT));
    down(KeyEvent.KEYCODE_SPACE);
    assertTrue(down(KeyEvent.KEYCODE_DPAD_DOWN));
    assertEquals("LU", calls.toString());
  }

  @Test
  public void aReleaseOnlyReleasesWhatWasPressed()
  {
    down(KeyEvent.KEYCODE_DPAD_UP);
    // Releasing keys that were never pressed returns true but records nothing. The second UP
    // release is dropped as well, leaving one press and one release.
    assertTrue(up(KeyEvent.KEYCODE_DPAD_RIGHT));
    assertTrue(up(KeyEvent.KEYCODE_DPAD_DOWN));
    assertTrue(up(KeyEvent.KEYCODE_DPAD_UP));
    assertTrue(up(KeyEvent.KEYCODE_DPAD_UP));
    assertEquals("Uu", calls.toString());
  }

  @Test
  public void menuHomeAndBackAreLeftToTheSystem()
  {
    for (int code : new int[] {KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK})
    {
      // These keys return false so the system handles them, and nothing is recorded.
      assertFalse(down(code));
      assertFalse(up(code));
    }
    assertEquals("", calls.toString());
  }

  @Test
  public void withoutAnInputTargetEveryKeyIsLeftToTheSystem()
  {
    // With no input target, even a DPAD key returns false.
    game.defaultInput = null;
    assertFalse(down(KeyEvent.KEYCODE_DPAD_LEFT));
    assertFalse(up(KeyEvent.KEYCODE_DPAD_LEFT));
  }
}
