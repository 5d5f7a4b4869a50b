/*
 * Tests for saving and loading progress and for the checks made when a level is finished. fresh
 * gives every test a reset game, an activity whose private preferences are read back, and a level
 * needing 2 of each item or 3 of each elite item. holding sets what the player carries. The tests
 * then call saveUtils or wonLevelUtils and compare the completion strings in gameGlobals and what
 * was saved.
 */
package EllaLia.utils;

import EllaLia.core.level;
import EllaLia.gert.ellaLia;
import EllaLia.gert.reset;
import EllaLia.globals.gameGlobals;
import EllaLia.player.playerInventory;

import android.content.Context;
import android.content.SharedPreferences;

import edu.jalvafen.samurai.globals.appVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Saving, loading and the rules of finishing a level. */
@RunWith(RobolectricTestRunner.class)
public class utilsTest
{
  private SharedPreferences saved;

  @Before
  public void fresh()
  {
    reset.all();
    appVars.activity = Robolectric.buildActivity(ellaLia.class).get();
    saved = appVars.activity.getPreferences(Context.MODE_PRIVATE);
    level l = level.getInstance();
    // Each level asks for 2 of every item and 3 of every elite item, and the counts in the tests
    // below are built around these.
    l.numCoins = l.numGems = l.numPackages = l.numOfTargets = 2;
    l.numEliteCoins = l.numEliteGems = l.numElitePackages = l.numEliteTargets = 3;
  }

  private void holding(int coins, int gems, int targets, int packages)
  {
    playerInventory.numCoins = (short) coins;
    playerInventory.numGems = (short) gems;
    playerInventory.numTargets = (short) targets;
    playerInventory.numPackages = (short) packages;
  }

  @Test
  public void loadPadsShortCompletionStringsAndKeepsLongOnes()
  {
    // A 2-character completion string is padded with zeros to 10, while a 12-character elite
    // string is kept whole.
    saved.edit().putString(saveUtils.PREF_COMLETED, "11").putString(saveUtils.PREF_ELITES, "000000000001").putInt(saveUtils.PREF_LEVEL, 3).commit();
    saveUtils.load();
    assertEquals("1100000000", gameGlobals.levelCompletionValue);
    assertEquals("000000000001", gameGlobals.eliteCompletionValue);
    assertEquals(3, gameGlobals.curLevel);
    // tallyString counts only '1' characters: "1101002000" has three, and the '2' is not counted.
    assertEquals(3, saveUtils.tallyString("1101002000"));
  }

  @Test
  public void eliteNeedsTheExactCounts()
  {
    holding(3, 3, 3, 3);
    assertTrue(wonLevelUtils.checkElite());
    holding(3, 3, 4, 3);
    assertFalse(wonLevelUtils.checkElite());
    level l = level.getInstance();
    // With no elite items in the level, holding zero of each still is not an elite finish.
    l.numEliteCoins = l.numEliteGems = l.numElitePackages = l.numEliteTargets = 0;
    holding(0, 0, 0, 0);
    assertFalse("a level without elite objects needs its requirements", wonLevelUtils.checkElite());
  }

  @Test
  public void requirementsNeedAtLeastEachCount()
  {
    holding(5, 2, 2, 2);
    assertTrue(wonLevelUtils.checkRequirements());
    holding(2, 2, 2, 1);
    assertFalse(wonLevelUtils.checkRequirements());
    holding(1, 9, 9, 9);
    // One item below its count fails even when the others are far over.
    assertFalse(wonLevelUtils.checkRequirements());
  }

  @Test
  public void anEliteFinishMarksBothStringsAndSaves()
  {
    gameGlobals.curLevel = 3;
    holding(3, 3, 3, 3);
    wonLevelUtils.pushedRedButton();
    // Level 3 sets the third character, so levels count from 1. An elite finish marks the same
    // place in both strings.
    assertEquals("0010000000", gameGlobals.eliteCompletionValue);
    assertEquals("0010000000", gameGlobals.levelCompletionValue);
    assertEquals("0010000000", saved.getString(saveUtils.PREF_ELITES, null));
  }

  @Test
  public void aNormalFinishMarksOnlyTheLevelStringAndSaves()
  {
    gameGlobals.curLevel = 2;
    holding(2, 2, 2, 2);
    wonLevelUtils.pushedRedButton();
    assertEquals("0100000000", gameGlobals.levelCompletionValue);
    assertEquals("0000000000", gameGlobals.eliteCompletionValue);
    assertEquals("0100000000", saved.getString(saveUtils.PREF_COMLETED, null));
  }

  @Test
  public void fallingShortFinishesNothing()
  {
    holding(1, 2, 2, 2);
    wonLevelUtils.pushedRedButton();
    assertEquals("0000000000", gameGlobals.levelCompletionValue);
    // Short by one coin, pushedRedButton writes no completion key at all.
    assertFalse(saved.contains(saveUtils.PREF_COMLETED));
  }
}
