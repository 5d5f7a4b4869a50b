/*
 * Tests abstractGUI's edge layout with stub elements of set widths on a 480-wide screen, and tests
 * the stats line that statScroller builds from playerInventory counts.
 */
package EllaLia.gui;

import EllaLia.gert.ellaLia;
import EllaLia.player.playerInventory;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import edu.jalvafen.samurai.globals.appVars;

import gui.abstractGUI;
import gui.abstractGUIelement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Laying out the GUI strip and the stats it scrolls. */
@RunWith(RobolectricTestRunner.class)
public class guiTest
{
  private abstractGUIelement element(int width, abstractGUI.attribute side)
  {
    // The anonymous subclass has an empty draw, because only the layout is tested.
    abstractGUIelement element = new abstractGUIelement()
    {
      public void draw(Canvas canvas) { }
    };
    element.dim.width = width;
    element.attributes.add(side);
    return element;
  }

  @Test
  public void elementsAreLaidOutFromTheirEdges()
  {
    appVars.appWidth = 480;
    abstractGUI strip = new abstractGUI();
    abstractGUIelement left1 = element(50, abstractGUI.attribute.LEFT);
    abstractGUIelement left2 = element(30, abstractGUI.attribute.LEFT);
    abstractGUIelement right = element(40, abstractGUI.attribute.RIGHT);
    abstractGUIelement center = element(100, abstractGUI.attribute.CENTER);
    strip.add(left1);
    strip.add(right);
    strip.add(left2);
    strip.add(center);
    // Left elements stack from x 10 with a 10 gap: 10, then 10+50+10 = 70. The right element ends
    // 10 from the edge: 480-10-40 = 430. The centred element sits at (480-100)/2 = 190. Adding the
    // RIGHT element between the two LEFT ones does not move left2.
    assertEquals(10f, left1.position.x, 0f);
    assertEquals(70f, left2.position.x, 0f);
    assertEquals(430f, right.position.x, 0f);
    assertEquals(190f, center.position.x, 0f);
  }

  @Test
  public void statsPadCountsToTwoCharacters()
  {
    appVars.activity = Robolectric.buildActivity(ellaLia.class).get();
    statScroller stats = new statScroller();
    playerInventory.numGems = 7;
    playerInventory.numCoins = 42;
    playerInventory.numPackages = 0;
    stats.draw(new Canvas(Bitmap.createBitmap(480, 40, Bitmap.Config.ARGB_8888)));
    // Each count is right-aligned in two characters: 7 becomes " 7", 42 stays "42" and 0 becomes "
    // 0". endsWith leaves whatever comes before GEMS unchecked.
    assertTrue(stats.stats, stats.stats.endsWith("GEMS:  7  COINS: 42  PACKAGES:  0"));
  }
}
