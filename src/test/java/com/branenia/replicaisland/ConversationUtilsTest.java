/*
 * Tests for ConversationUtils, which loads conversations from XML resources and fills in their
 * markers. fresh sets the level's needed and elite counts and what the player holds, and the
 * expected texts are worked from those numbers.
 */
package com.branenia.replicaisland;

import EllaLia.core.level;
import EllaLia.gert.R;
import EllaLia.gert.reset;
import EllaLia.player.playerInventory;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Loading conversations and filling in their markers. */
@RunWith(RobolectricTestRunner.class)
public class ConversationUtilsTest
{
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void fresh()
  {
    reset.all();
    level l = level.getInstance();
    l.numCoins = 3;
    l.numGems = 2;
    l.numPackages = 1;
    l.numOfTargets = 4;
    l.numEliteCoins = 5;
    l.numEliteGems = 6;
    l.numElitePackages = 7;
    playerInventory.numCoins = 1;
    playerInventory.numGems = 5;
  }

  @Test
  public void markersShowWhatIsLeftAndNeverBelowZero()
  {
    // The markers show what is left: 3 - 1 = 2 coins, and 2 - 5 clamped to 0 gems. The 1 package
    // and 4 targets show in full.
    ConversationUtils.Conversation mission = ConversationUtils.loadModifiedDialog(R.xml.missions_dialog, context).get(0);
    assertEquals("Your mission: collect 2 coins, 0 gems, 1 packages and 4 targets, then press the red button.",
        mission.pages.get(0).text.toString());
    assertEquals("John", mission.pages.get(0).title);
    assertEquals(R.drawable.john_happy, mission.pages.get(0).imageResource);
  }

  @Test
  public void overdoneDialogsShowTheEliteTotals()
  {
    // The overdone dialogs show the elite totals set in fresh, 6 gems and 7 packages, whatever is
    // held.
    assertEquals("Too many gems! An elite run takes only 6 of them.",
        ConversationUtils.loadOverdoneElite(R.xml.elite_gems_dialog, context).get(2).pages.get(0).text.toString());
    assertEquals("Too many packages! An elite run takes only 7 of them.",
        ConversationUtils.loadOverdoneElite(R.xml.elite_packages_dialog, context).get(0).pages.get(0).text.toString());
  }

  @Test
  public void aResourceWithoutConversationsGivesNull()
  {
    // A resource with no conversations gives null, not an empty list, while the won conversations
    // resource holds 10.
    assertNull(ConversationUtils.loadDialog(R.xml.settings, context));
    assertEquals(10, ConversationUtils.loadDialog(R.xml.required_won_conversations, context).size());
  }
}
