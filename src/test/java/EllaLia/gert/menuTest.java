/*
 * Robolectric tests that launch the app through the phone driver, advance its clock with "wait"
 * commands and tap views by their id names. They check the two splash screens, the landscape
 * requirement, the level and style pickers, the ranking screen and the about screen. The pickers
 * and the ranking are driven by the ten-character completion strings in gameGlobals, which the
 * tests set directly. Each test opens its own phone, which end() closes afterwards.
 */
package EllaLia.gert;

import EllaLia.globals.gameGlobals;
import EllaLia.phone.phone;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import edu.jalvafen.samurai.globals.appState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launch and the screens the main menu opens, driven through the phone. */
@RunWith(RobolectricTestRunner.class)
public class menuTest
{
  private phone device;

  @After
  public void end() throws Exception
  {
    // Every test assigns device before this runs, so it closes the phone that test opened.
    device.end();
  }

  private int splashColour()
  {
    ImageView image = (ImageView) device.top().findViewById(R.id.splash_label);
    // Masks off alpha so the top-left pixel compares as a plain RGB value, which tells the two
    // splash images apart.
    return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) & 0xFFFFFF;
  }

  @Test
  public void launchLoadsProgressShowsBothSplashesThenTheMenu() throws Exception
  {
    reset.all();
    // Stores "1" as the saved completion; the launch is expected to load it as "1000000000" in
    // levelCompletionValue.
    RuntimeEnvironment.getApplication().getSharedPreferences("ellaLia", Context.MODE_PRIVATE).edit()
        .putString("PREF_COMLETED", "1").commit();
    device = new phone().launch();
    assertEquals("1000000000", gameGlobals.levelCompletionValue);
    assertTrue(device.top() instanceof splash);
    assertEquals(0x263238, splashColour());
    // Each splash lasts just over 2 s. After 2100 ms the first has given way to the second, and
    // after another 2100 ms the second has given way to the menu.
    device.command("wait 2100");
    assertTrue(device.top() instanceof splash);
    assertEquals(0x00695C, splashColour());
    device.command("wait 2100");
    assertTrue(device.top() instanceof ellaLia);
    String screen = device.command("show");
    // show renders the screen as text, so each menu button is checked by its label.
    for (String button : new String[] {"Start", "Options", "Levels", "Styles", "Ranking", "About"})
    {
      assertTrue(screen, screen.contains(button));
    }
  }

  @Test
  public void startInPortraitOnlyAsksForLandscape() throws Exception
  {
    device = reset.launched();
    // Starting in portrait must only raise the landscape toast, and gameCreated stays false.
    device.command("turn port");
    device.command("tap startButton");
    assertTrue(device.command("show").contains("toast: This app requires you to switch to landscape"));
    assertFalse(appState.gameCreated);
    device.command("turn land");
  }

  @Test
  public void levelSelectOffersCompletedLevelsOnly() throws Exception
  {
    device = reset.launched();
    // Only level 1 is done, so box 2 is offered and box 3 stays locked and disabled.
    gameGlobals.levelCompletionValue = "1000000000";
    device.command("tap levelSelectButton");
    CheckBox two = (CheckBox) device.top().findViewById(R.id.levelBox2);
    CheckBox three = (CheckBox) device.top().findViewById(R.id.levelBox3);
    assertEquals("level 2", two.getText().toString());
    assertTrue(two.isEnabled());
    assertEquals("Locked", three.getText().toString());
    assertFalse(three.isEnabled());
    // Checking box 2 unchecks box 1 and sets curLevel to 2. Tapping the disabled box 3 changes
    // neither its check nor curLevel.
    device.command("tap levelBox2");
    assertTrue(two.isChecked());
    assertFalse(((CheckBox) device.top().findViewById(R.id.levelBox1)).isChecked());
    assertEquals(2, gameGlobals.curLevel);
    device.command("tap levelBox3");
    assertFalse(three.isChecked());
    assertEquals(2, gameGlobals.curLevel);
    device.command("tap mainMenu");
    assertTrue(device.top() instanceof ellaLia);
  }

  @Test
  public void styleSelectOffersAStylePerEliteLevel() throws Exception
  {
    device = reset.launched();
    // Only the second elite mark is set. Style box 2 (Ice) can be chosen and box 3 cannot, and
    // choosing Ice sets curStyle to 1, counted from zero.
    gameGlobals.eliteCompletionValue = "0100000000";
    device.command("tap stylesButton");
    CheckBox ice = (CheckBox) device.top().findViewById(R.id.styleBox2);
    assertEquals("Ice", ice.getText().toString());
    assertFalse(device.top().findViewById(R.id.styleBox3).isEnabled());
    device.command("tap styleBox2");
    assertTrue(ice.isChecked());
    assertEquals(1, gameGlobals.curStyle);
    device.command("tap styleBox3");
    assertEquals(1, gameGlobals.curStyle);
  }

  @Test
  public void rankingShowsTheTitleAndEachLevel() throws Exception
  {
    device = reset.launched();
    // Three levels are done and all three are elite. The title reads Apprentice, and each level
    // shows Elite or Incomplete.
    gameGlobals.levelCompletionValue = "1110000000";
    gameGlobals.eliteCompletionValue = "1110000000";
    device.command("tap rankingButton");
    String screen = device.command("show");
    assertTrue(screen, screen.contains("Apprentice"));
    assertTrue(screen.contains("Ranking: Elite"));
    assertTrue(screen.contains("Ranking: Incomplete"));
    // The screen is reopened so it reads the strings again; with no elite marks, the finished
    // levels read Rookie.
    gameGlobals.eliteCompletionValue = "0000000000";
    device.command("tap mainMenu");
    device.command("tap rankingButton");
    assertTrue(device.command("show").contains("Ranking: Rookie"));
  }

  @Test
  public void aboutTellsWhatTheGameIs() throws Exception
  {
    device = reset.launched();
    device.command("tap aboutButton");
    assertTrue(device.top() instanceof about);
    // The about text is checked against the string resource itself.
    assertTrue(device.command("show").contains(device.top().getString(R.string.about)));
  }
}
