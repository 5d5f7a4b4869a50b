/*
 * Tests for reading a level from scene XML and for drawing a world image. read wraps object
 * elements in a Scene, runs worldParser on them and collects the sprites it registered, in order.
 * The tests then check tile keys, item types, positions, layers, rotation and the start position.
 * Reading a broken level and then starting the game checks that the game still comes up. fresh
 * rebuilds the activity and gives Robolectric's media player a media description, and end clears
 * the game after each test.
 */
package EllaLia.xml;

import EllaLia.anim.worldKeyImageAnimation;
import EllaLia.gert.ellaLia;
import EllaLia.gert.reset;
import EllaLia.globals.gameGlobals;
import EllaLia.utils.exitGameUtils;
import EllaLia.utils.startGameUtils;
import EllaLia.world.Itrip;
import EllaLia.world.inventoryObject;
import EllaLia.world.worldAnimComponent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.core.objDatabase;
import edu.jalvafen.samurai.globals.appState;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.objects.sprite;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.xml.sax.InputSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Reading a level: worldParser, worldHandler and deserial; drawing a world image. */
@RunWith(RobolectricTestRunner.class)
public class worldTest
{
  @Before
  public void fresh()
  {
    reset.all();
    appVars.activity = Robolectric.buildActivity(ellaLia.class).get();
    appVars.context = appVars.activity;
    appVars.res = appVars.activity.getResources();
    // Robolectric's ShadowMediaPlayer needs a MediaInfo for a data source before it can be
    // prepared. Here every source gets a 500 ms duration and no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
  }

  @After
  public void end()
  {
    exitGameUtils.exitGame();
  }

  /** reads the objects and returns the sprites registered, in order */
  private ArrayList<sprite> read(String objects)
  {
    // Clears earlier objects so that index 0 is the first object read. The parser reads in its
    // constructor, and the loop ends on the IndexOutOfBoundsException past the last object.
    exitGameUtils.exitGame();
    new worldParser(new InputSource(new StringReader("<Scene>" + objects + "</Scene>")));
    ArrayList<sprite> read = new ArrayList<sprite>();
    try
    {
      for (int i = 0; ; i++)
      {
        read.add((sprite) objDatabase.getInstance().getObjByIndex(i));
      }
    }
    catch (IndexOutOfBoundsException e)
    {
      return read;
    }
  }

  private String obj(String x, String inner)
  {
    // Y is fixed at 40 and rotation at 0, so tests vary only X and the inner elements.
    return "<T2DSceneObject><Position><X>" + x + "</X><Y>40</Y></Position><Rotation>0.0</Rotation>" + inner + "</T2DSceneObject>";
  }

  @Test
  public void eachMaterialGivesItsTileKey() throws Exception
  {
    StringBuilder level = new StringBuilder();
    String[] kinds = {"OL", "OR", "DO", "DC"};
    // Four sizes times four kinds give 16 tiles, in the order OL2, OR2, DO2, DC2, OL3 and so on.
    for (int size = 2; size <= 5; size++)
    {
      for (String kind : kinds)
      {
        level.append(obj("40", "<Material nameRef=\"" + kind + size + "\"/>"));
      }
    }
    ArrayList<sprite> read = read(level.toString());
    // The key is private and read by reflection. The test expects keys 3 to 18 in read order, so
    // OL2 gives 3 and DC5 gives 18.
    Field key = worldKeyImageAnimation.class.getDeclaredField("key");
    key.setAccessible(true);
    assertEquals(16, read.size());
    for (int i = 0; i < 16; i++)
    {
      assertEquals((short) (i + 3), key.get(read.get(i).components.getByTypeName("worldKeyImageAnimation")));
    }
  }

  @Test
  public void itemKeysAreMatchedCoinPackGemTarget()
  {
    String item = "<Size><X>16</X><Y>16</Y></Size><ItemKey>%s</ItemKey><Required>true</Required><Elite>false</Elite>";
    ArrayList<sprite> read = read(obj("40", String.format(item, "GEMCOIN")) + obj("60", String.format(item, "TARGETPACK"))
        + obj("80", String.format(item, "TARGETGEM")) + obj("90", String.format(item, "TARGET")));
    // A key naming several items takes the first of coin, package, gem and target that it
    // contains, so GEMCOIN is a coin and TARGETGEM a gem.
    Itrip.tripType[] expected = {Itrip.tripType.COIN, Itrip.tripType.PACKAGE, Itrip.tripType.GEM, Itrip.tripType.TARGET};
    for (int i = 0; i < 4; i++)
    {
      assertEquals(expected[i], ((inventoryObject) read.get(i).components.getByTypeName("inventoryObject")).tripEvent);
    }
  }

  @Test
  public void positionsAreFlooredToEvenUnitsAndLayersRead()
  {
    String tile = "<Layer>7</Layer><Material nameRef=\"DC2\"/>";
    ArrayList<sprite> read = read(obj("7.6", tile) + obj("-3", tile)
        + "<T2DSceneObject><Position><X>40</X><Y>90</Y></Position>" + tile + "</T2DSceneObject>");
    // X 7.6 becomes 6 and -3 becomes -2, while Y 40 is kept.
    assertEquals(6f, read.get(0).position.x, 0f);
    assertEquals(-2f, read.get(1).position.x, 0f);
    assertEquals(40f, read.get(0).position.y, 0f);
    assertEquals(7, read.get(0).layer);
    // The third object has no Rotation element, and its rotation stays 0.
    assertEquals("a Y position leaves the rotation", 0f, read.get(2).rotation, 0f);
  }

  @Test
  public void aCenteredWorldImageDrawsInOnePlaceEveryFrame()
  {
    camera.getInstance().destroy();
    worldAnimComponent image = new worldAnimComponent();
    Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    red.eraseColor(Color.RED);
    image.setBitmap(red);
    sprite s = new sprite();
    s.position = new Vector2(100, 100);
    s.components.add(image);
    s.register();
    Bitmap screen = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
    for (int frame = 0; frame < 2; frame++)
    {
      screen.eraseColor(Color.TRANSPARENT);
      image.animate(new Canvas(screen));
      // A 4 by 4 image centred at (100, 100) covers 98 to 101, so (98, 98) is red and (102, 102)
      // is clear on both frames.
      assertEquals(Color.RED, screen.getPixel(98, 98));
      assertEquals(Color.TRANSPARENT, screen.getPixel(102, 102));
    }
  }

  @Test
  public void thePlayerOnlySetsTheStartAndUnnamedObjectsAreDropped()
  {
    // The movement object only moves the start to X 120, and the layer-only object has no name, so
    // neither is registered.
    ArrayList<sprite> read = read(obj("120", "<MovementComponent/>") + obj("60", "<Layer>3</Layer>"));
    assertEquals(0, read.size());
    assertEquals(120f, startGameUtils.startPosition.x, 0f);
  }

  @Test
  public void aMalformedOrMissingLevelIsLoggedAndTheGameStillStarts()
  {
    read("<T2DSceneObject><Position><X>oops</X>");
    // After a truncated level, level 99 is started anyway, and the test expects the game to be
    // created with a player.
    gameGlobals.curLevel = 99;
    startGameUtils.startGame();
    assertTrue(appState.gameCreated);
    assertNotNull(objDatabase.getInstance().getObjByName("player"));
  }
}
