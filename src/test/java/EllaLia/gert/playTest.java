/*
 * End-to-end Robolectric tests that start the game from the main menu through the phone driver and
 * play it. Trackball and DPAD commands move the player sprite, which is looked up by name in
 * objDatabase. Tests wait on game state with until or roll rather than on fixed sleeps. Items are
 * reached by placing the player at a known x with standAt and rolling right until a condition
 * holds, so the tests depend on where things sit in the level. The shared statics in gameGlobals,
 * playerInventory, level and appState are set to stage each case and then read to check it.
 */
package EllaLia.gert;

import EllaLia.core.level;
import EllaLia.globals.gameGlobals;
import EllaLia.phone.phone;
import EllaLia.player.IplayerState;
import EllaLia.player.playerFeet;
import EllaLia.player.playerInventory;
import EllaLia.player.playerState;
import EllaLia.utils.saveUtils;

import android.content.Context;
import android.widget.CheckBox;

import com.branenia.replicaisland.ConversationDialogActivity;
import com.branenia.replicaisland.MissionDialogActivity;

import edu.jalvafen.samurai.core.objDatabase;
import edu.jalvafen.samurai.globals.appState;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.updates.LimitManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The game's jobs, played through the phone from the main menu's Start. */
@RunWith(RobolectricTestRunner.class)
public class playTest
{
  private phone device;

  @After
  public void end() throws Exception
  {
    // Every test assigns device before this runs, so it closes that test's phone.
    device.end();
  }

  private sprite player()
  {
    // Returns null until the level has created its player, which play() polls for.
    return (sprite) objDatabase.getInstance().getObjByName("player");
  }

  private playerState state()
  {
    // The playerState component holds the physics state (GROUND, DEAD) that the waits test.
    return (playerState) player().components.getByTypeName("playerState");
  }

  /** polls, letting the game run, until done or the deadline */
  private boolean until(BooleanSupplier done, long ms) throws Exception
  {
    // The deadline is wall-clock time, and each pass advances the game 50 ms. A condition that is
    // already true returns at once, without any wait.
    long end = System.currentTimeMillis() + ms;
    while (!done.getAsBoolean())
    {
      if (System.currentTimeMillis() > end)
      {
        // Returns false instead of failing, so the caller's assertion reports the case.
        return false;
      }
      device.command("wait 50");
    }
    return true;
  }

  /** rolls the trackball right until done */
  private boolean right(BooleanSupplier done) throws Exception
  {
    return roll("ball 1 0", done);
  }

  private boolean roll(String move, BooleanSupplier done) throws Exception
  {
    // Sends the move again on every pass and gives each one up to 300 ms to take effect, for at
    // most 15 s of wall-clock time. The condition is checked once more after the loop, so a
    // success on the last pass still counts.
    long end = System.currentTimeMillis() + 15000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end)
    {
      device.command(move);
      until(done, 300);
    }
    return done.getAsBoolean();
  }

  private void startLevel() throws Exception
  {
    device = reset.launched();
    play();
  }

  /** taps Start on the main menu and waits for the player to stand */
  private void play() throws Exception
  {
    device.command("tap startButton");
    // Allows 5 s for the level to load and the player to land.
    assertTrue(until(() -> player() != null && state().physics == IplayerState.PhysicsState.GROUND, 5000));
  }

  /** puts the player down on the floor at x, left of what a test walks into */
  private void standAt(float x) throws Exception
  {
    ((playerFeet) player().components.getByTypeName("playerFeet")).setpx(x);
    // The player starts near y 126 on the two-way platform. A y above 170 means it has reached the
    // floor below, and it must also be in GROUND before the test goes on.
    assertTrue(until(() -> player().position.y > 170 && state().physics == IplayerState.PhysicsState.GROUND, 5000));
  }

  private String shown() throws Exception
  {
    return device.command("show");
  }

  @Test
  public void startReadsTheLevelAndRunsTheGame() throws Exception
  {
    startLevel();
    level l = level.getInstance();
    // Level 1 holds one of each regular item, four elite items in all and two conversations. It
    // also has twelve objects whose names start with "w", which the test counts as platforms.
    assertEquals(1, l.numCoins);
    assertEquals(1, l.numGems);
    assertEquals(1, l.numPackages);
    assertEquals(1, l.numOfTargets);
    assertEquals(4, l.numEliteCoins + l.numEliteGems + l.numElitePackages + l.numEliteTargets);
    assertEquals(2, l.numConversations);
    int platforms = 0;
    for (int i = 0; i < countObjects(); i++)
    {
      platforms += ((sprite) objDatabase.getInstance().getObjByIndex(i)).name.startsWith("w") ? 1 : 0;
    }
    assertEquals(12, platforms);
    // The player starts at about (40, 126).
    assertEquals(40f, player().position.x, 0.5f);
    assertEquals(126f, player().position.y, 1f);
    assertTrue(appState.gameCreated);
    assertTrue(appVars.loop.isAlive());
    // agentSound keeps its players in private statics, so reflection checks that music has
    // started.
    java.lang.reflect.Field music = EllaLia.core.agentSound.class.getDeclaredField("music");
    music.setAccessible(true);
    assertTrue(music.get(null) != null);
  }

  @Test
  public void trackballAndKeysMoveThePlayer() throws Exception
  {
    startLevel();
    device.command("key DPAD_DOWN down");
    // Holding DPAD_DOWN drops the player through the platform to the floor below y 170.
    assertTrue("drops through the two-way platform", until(() -> player().position.y > 170 && state().physics == IplayerState.PhysicsState.GROUND, 3000));
    device.command("key DPAD_DOWN up");
    device.command("key DPAD_RIGHT down");
    assertTrue("keys move from the level's start", until(() -> player().position.x > 80, 3000));
    device.command("key DPAD_RIGHT up");
    // A negative trackball y jumps; y falls below 160 as the player rises.
    device.command("ball 0 -1");
    assertTrue("jumps", until(() -> player().position.y < 160, 2000));
    assertTrue("lands", until(() -> state().physics == IplayerState.PhysicsState.GROUND && player().position.y > 170, 3000));
    // Rolling left until x drops below 17 must settle at 16, the level's left edge, on the floor
    // at y 176.
    assertTrue(roll("ball -1 0", () -> player().position.x < 17));
    device.command("wait 1000");
    assertEquals("stops at the level's left edge", 16f, player().position.x, 0.5f);
    assertEquals(176f, player().position.y, 1f);
    assertEquals(IplayerState.PhysicsState.GROUND, state().physics);
  }

  @Test
  public void optionsTurnMusicAndEffectsOffAndOn() throws Exception
  {
    device = reset.launched();
    // The first pass turns both sounds off from their default of on, and the second pass turns
    // them back on. After each pass, collecting the coin right of x 110 must report exactly that
    // set of sounds.
    for (String sounds : new String[] {"sounds: none", "sounds: music coin"})
    {
      device.command("tap optionButton");
      device.command("tap Music");
      device.command("tap Sound effects");
      device.command("key BACK down");
      device.command("key BACK up");
      play();
      standAt(110);
      assertTrue(right(() -> playerInventory.numCoins == 1));
      assertTrue(shown(), shown().contains(sounds));
      // Quits to the menu and waits 4200 ms, as after a launch, before the next pass.
      device.command("menu quit");
      device.command("wait 4200");
    }
  }

  @Test
  public void collectingCountsItemsAndOverdoingOpensTheDialogOnce() throws Exception
  {
    startLevel();
    standAt(110);
    // Counts the objects before the pickup, so the coin's removal shows up as exactly one fewer.
    int objects = countObjects();
    assertTrue(right(() -> playerInventory.numCoins == 1));
    assertTrue("the coin is gone", until(() -> countObjects() == objects - 1, 1000));
    java.lang.reflect.Field coin = EllaLia.core.agentSound.class.getDeclaredField("coinSound");
    coin.setAccessible(true);
    assertTrue(coin.get(null) != null);
    // Walking right from x 540 opens the dialog saying an elite run allows only one.
    standAt(540);
    assertTrue(right(() -> device.top() instanceof ConversationDialogActivity));
    assertTrue(shown().contains("An elite run takes only 1 of them."));
    device.command("tap ok");
    // With one gem already held, picking up the gem right of x 260 makes two. The top stays
    // ellaLia, so the overdone dialog does not open a second time.
    playerInventory.numGems = 1;
    standAt(260);
    assertTrue(right(() -> playerInventory.numGems == 2));
    device.command("wait 300");
    assertTrue(device.top() instanceof ellaLia);
  }

  private int countObjects()
  {
    // Probes indexes upward until getObjByIndex throws IndexOutOfBoundsException; the first
    // failing index is the count, so an empty database gives 0.
    int n = 0;
    try
    {
      while (true)
      {
        objDatabase.getInstance().getObjByIndex(n);
        n++;
      }
    }
    catch (IndexOutOfBoundsException e)
    {
      return n;
    }
  }

  @Test
  public void aTripwireTellsTheLevelsConversation() throws Exception
  {
    startLevel();
    standAt(190);
    assertTrue(right(() -> device.top() instanceof ConversationDialogActivity));
    // The first tripwire shows the first page of conversation 0, and loadConversation has already
    // advanced curConversation to 1.
    assertTrue(shown().contains(device.top().getString(R.string.Wanda_1_1)));
    assertEquals(1, level.getInstance().curConversation);
    // Keeps the loop that paused under the dialog. Closing the dialog must put a new loop in
    // appVars.loop, since a paused loop ends itself.
    Thread paused = appVars.loop;
    device.command("tap ok");
    assertTrue(shown().contains(device.top().getString(R.string.Wanda_1_2)));
    device.command("tap ok");
    assertTrue(device.top() instanceof ellaLia);
    assertFalse(appState.dialogPause);
    assertNotSame(paused, appVars.loop);
    float x = player().position.x;
    assertTrue(right(() -> player().position.x > x + 20));
  }

  @Test
  public void theMissionBoxTellsWhatIsLeft() throws Exception
  {
    startLevel();
    // One coin held and gems forced to 12: the mission box subtracts held items from the level's
    // counts, so it shows 0 coins and 12 gems.
    playerInventory.numCoins = 1;
    level.getInstance().numGems = 12;
    standAt(330);
    assertTrue(right(() -> device.top() instanceof MissionDialogActivity));
    assertTrue(shown(), shown().contains("collect 0 coins, 12 gems, 1 packages and 1 targets"));
    device.command("tap ok");
    assertTrue(device.top() instanceof ellaLia);
  }

  @Test
  public void fallingIntoTheGapRespawnsAtTheStart() throws Exception
  {
    startLevel();
    // Walking right from x 600 falls into the gap and reaches DEAD. The respawn must put the
    // player back left of x 80 within 4.5 s.
    standAt(600);
    assertTrue(right(() -> state().physics == IplayerState.PhysicsState.DEAD));
    assertTrue("back at the start", until(() -> state().physics != IplayerState.PhysicsState.DEAD && player().position.x < 80, 4500));
    assertTrue(until(() -> state().physics == IplayerState.PhysicsState.GROUND, 3000));
  }

  /** walks into the red button with the given inventory */
  private void pressRedButton(int coins, int gems, int packages, int targets) throws Exception
  {
    // Sets the inventory directly instead of collecting the items.
    playerInventory.numCoins = (short) coins;
    playerInventory.numGems = (short) gems;
    playerInventory.numPackages = (short) packages;
    playerInventory.numTargets = (short) targets;
    // The red button is right of x 780 on level 1, and right of x 400 on any other level.
    standAt(gameGlobals.curLevel == 1 ? 780 : 400);
    assertTrue(right(() -> device.top() instanceof ConversationDialogActivity));
  }

  @Test
  public void anUnmetRedButtonTellsWhatIsLeftAndResets() throws Exception
  {
    startLevel();
    pressRedButton(1, 0, 1, 0);
    // Holding 1,0,1,0 against level 1's 1,1,1,1 leaves 0,1,0,1 to collect.
    assertTrue(shown().contains("Still to collect: 0 coins, 1 gems, 0 packages and 1 targets."));
    device.command("tap ok");
    // An unmet button saves nothing: the completion string stays all zeros and no preference is
    // written.
    assertEquals("0000000000", gameGlobals.levelCompletionValue);
    assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("ellaLia", Context.MODE_PRIVATE).getString(saveUtils.PREF_COMLETED, null));
    // After 16 s the button is pressed again, to show that it works a second time.
    device.command("wait 16000");
    pressRedButton(1, 0, 1, 0);
    device.command("tap ok");
  }

  @Test
  public void aRegularWinIsSavedAndGoesOnToTheNextLevel() throws Exception
  {
    startLevel();
    // Holding 2,1,1,1 is one coin more than the 1,1,1,1 that wins elite below, so this is a
    // regular win, and only the level string is marked.
    pressRedButton(2, 1, 1, 1);
    assertTrue(shown().contains(device.top().getString(R.string.basicSteve_0_1)));
    device.command("tap ok");
    assertTrue(until(() -> gameGlobals.curLevel == 2 && appState.gameCreated && player() != null, 8000));
    assertEquals("1000000000", gameGlobals.levelCompletionValue);
    assertEquals("0000000000", gameGlobals.eliteCompletionValue);
    assertEquals("1000000000", RuntimeEnvironment.getApplication().getSharedPreferences("ellaLia", Context.MODE_PRIVATE).getString(saveUtils.PREF_COMLETED, null));
    // These counts are read from level 2 after the move: one coin and no gems.
    assertEquals(1, level.getInstance().numCoins);
    assertEquals(0, level.getInstance().numGems);
  }

  @Test
  public void anEliteWinMarksBothStrings() throws Exception
  {
    startLevel();
    // Exactly one of each item is an elite win, so both completion strings get a 1 in level 1's
    // place.
    pressRedButton(1, 1, 1, 1);
    assertTrue(shown().contains(device.top().getString(R.string.eliteJohn_0_1)));
    device.command("tap ok");
    assertTrue(until(() -> gameGlobals.curLevel == 2, 8000));
    assertEquals("1000000000", gameGlobals.levelCompletionValue);
    assertEquals("1000000000", gameGlobals.eliteCompletionValue);
  }

  @Test
  public void winningLevelTenLeavesForAFreshMainMenu() throws Exception
  {
    device = reset.launched();
    // Starting straight on level 10, a single coin is an elite win. It marks the last of the ten
    // characters, and the game returns to the splash with gameCreated false.
    gameGlobals.curLevel = 10;
    device.command("tap startButton");
    assertTrue(until(() -> player() != null && state().physics == IplayerState.PhysicsState.GROUND, 5000));
    pressRedButton(1, 0, 0, 0);
    device.command("tap ok");
    assertTrue(until(() -> device.top() instanceof splash, 8000));
    assertFalse(appState.gameCreated);
    assertEquals("0000000001", gameGlobals.eliteCompletionValue);
    device.command("wait 4200");
    assertTrue(device.top() instanceof ellaLia);
    assertTrue(shown().contains("Start"));
  }

  @Test
  public void thePauseMenuResumesOrQuits() throws Exception
  {
    startLevel();
    standAt(110);
    // Resuming from the pause menu sets running, and the player can move again.
    device.command("menu resume");
    assertTrue(appState.running);
    float x = player().position.x;
    assertTrue(right(() -> player().position.x > x + 20));
    gameGlobals.levelCompletionValue = "1000000000";
    // Saves level 1 as done, so level 2 must be offered after quitting to the menu.
    saveUtils.save();
    device.command("menu quit");
    assertFalse(appState.gameCreated);
    device.command("wait 4200");
    assertTrue(device.top() instanceof ellaLia);
    device.command("tap levelSelectButton");
    assertTrue(((CheckBox) device.top().findViewById(R.id.levelBox2)).isEnabled());
  }

  @Test
  public void leavingTheAppEndsTheGame() throws Exception
  {
    startLevel();
    gameGlobals.levelCompletionValue = "1000000000";
    saveUtils.save();
    Thread loop = appVars.loop;
    // Home closes the app: gameCreated clears, objDatabase and LimitManager end up empty, and the
    // loop thread ends within 3 s.
    assertTrue(device.command("home").endsWith("the app has closed"));
    assertFalse(appState.gameCreated);
    assertEquals(0, countObjects());
    assertTrue(LimitManager.getInstance().isEmpty());
    loop.join(3000);
    assertFalse(loop.isAlive());
    // Clears the in-memory string, so level 2 can only be offered if the relaunch reads the save
    // back.
    gameGlobals.levelCompletionValue = "0000000000";
    device.command("launch");
    device.command("wait 4200");
    assertTrue(device.top() instanceof ellaLia);
    device.command("tap levelSelectButton");
    assertTrue(((CheckBox) device.top().findViewById(R.id.levelBox2)).isEnabled());
  }
}
