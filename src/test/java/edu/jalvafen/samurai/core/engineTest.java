/*
 * Tests for the engine's singletons: the camera, the update and move lists, the draw list,
 * component registration and the object database. The nested piece component writes its name, and
 * for updates its time step, into the shared calls log. Each test then compares the log against
 * the order and steps the list must produce. Most tests clear or destroy the singleton they use
 * first, since its state lasts across tests.
 */
package edu.jalvafen.samurai.core;

import android.graphics.Canvas;

import EllaLia.gert.R;

import edu.jalvafen.samurai.anim.staticAnimComponent;
import edu.jalvafen.samurai.components.ComponentModulator;
import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.interfaces.Ianimate;
import edu.jalvafen.samurai.interfaces.Icomplete;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.updates.Animator;
import edu.jalvafen.samurai.updates.Updater;
import edu.jalvafen.samurai.updates.moveManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The engine's camera, update lists, drawing order, components and object database. */
@RunWith(RobolectricTestRunner.class)
public class engineTest
{
  /**
   * The log that piece writes to. Tests clear it with setLength(0) between phases.
   */
  private final StringBuilder calls = new StringBuilder();

  /** records its name on each call, with the time step */
  private class piece extends abstractComponent implements Icomplete, Ianimate
  {
    private final String name;
    private final short layer;

    piece(String name, Priority priority, int layer)
    {
      this.name = name;
      this.priority = priority;
      this.layer = (short) layer;
    }

    public void update(float dt) { calls.append(name).append(dt).append(" "); }
    public void complete() { }
    public void animate(Canvas c) { calls.append(name).append(" "); }
    public short getLayer() { return layer; }
  }

  @Test
  public void theCameraFollowsItsMountWithinTheGameBounds()
  {
    // The view is 480 wide, so the camera centre is held within [240, 760] of bounds [0, 1000],
    // and offset is centre minus 240. A mount at 300.7 gives an offset of 60 with the fraction
    // dropped. A mount at 990 is held at 760, with an offset of 520, and one at 20 gives an offset
    // of 0.
    camera.getInstance().destroy();
    appVars.appWidth = 480;
    appVars.appHeight = 280;
    appVars.gameBoundsX = new interval(0, 1000);
    appVars.gameBoundsY = new interval(0, 280);
    camera view = camera.getInstance();
    view.mount = new Vector2(300.7f, 100f);
    view.update(0.1f);
    assertEquals(60f, view.offset.x, 0f);
    // The bounds are exactly the view's 280 height, so the y offset stays 0.
    assertEquals(0f, view.offset.y, 0f);
    view.mount = new Vector2(990f, 140f);
    view.update(0.1f);
    assertEquals(760f, view.position.x, 0f);
    assertEquals(520f, view.offset.x, 0f);
    view.mount = new Vector2(20f, 140f);
    view.update(0.1f);
    assertEquals(0f, view.offset.x, 0f);
  }

  @Test
  public void updatesRunHighThenMediumThenTheRestWithCappedSteps()
  {
    Updater.getInstance().clearList();
    Updater updater = Updater.getInstance();
    updater.add(new piece("low", abstractComponent.Priority.LOW, 0));
    updater.add(new piece("medium1", abstractComponent.Priority.MEDIUM, 0));
    updater.add(new piece("high1", abstractComponent.Priority.HIGH, 0));
    updater.add(new piece("high2", abstractComponent.Priority.HIGH, 0));
    updater.add(new piece("medium2", abstractComponent.Priority.MEDIUM, 0));
    updater.update(100000);
    // Within a priority the later-added piece runs first. The first update, with no earlier time,
    // gets a step of 0.
    assertEquals("high20.0 high10.0 medium20.0 medium10.0 low0.0 ", calls.toString());
    calls.setLength(0);
    // Times are in milliseconds: 500 ms is capped to 0.25 s, and the next 100 ms gives 0.1.
    updater.update(100500);
    updater.update(100600);
    assertEquals(5 * 2, calls.toString().split(" ").length);
    assertEquals("high20.25", calls.toString().split(" ")[0]);
    assertEquals("high20.1", calls.toString().split(" ")[5]);
  }

  @Test
  public void movesRunHighFirstWithTheirOwnCaps()
  {
    moveManager.getInstance().clearList();
    moveManager moves = moveManager.getInstance();
    moves.add(new piece("low", abstractComponent.Priority.LOW, 0));
    piece high = new piece("high", abstractComponent.Priority.HIGH, 0);
    moves.add(high);
    moves.update(100000);
    moves.update(100500);
    moves.update(100550);
    // The move list uses its own steps: 0.1 on the first update, a cap of 0.12 for 500 ms, and
    // 0.05 for 50 ms.
    assertEquals("high0.1 low0.1 high0.12 low0.12 high0.05 low0.05 ", calls.toString());
    moves.remove(high);
    moves.add(new piece("medium", abstractComponent.Priority.MEDIUM, 0));
    calls.setLength(0);
    moves.update(100600);
    assertEquals("medium0.05 low0.05 ", calls.toString());
  }

  @Test
  public void theHighestLayerIsDrawnFirstAndEqualLayersKeepTheirOrder()
  {
    Animator.getInstance().clearList();
    Animator animator = Animator.getInstance();
    animator.add(new piece("one", abstractComponent.Priority.LOW, 1));
    animator.add(new piece("fiveA", abstractComponent.Priority.LOW, 5));
    animator.add(new piece("three", abstractComponent.Priority.LOW, 3));
    animator.add(new piece("fiveB", abstractComponent.Priority.LOW, 5));
    animator.update(null);
    // Layer 5 pieces come first in the order added, then layer 3, then layer 1. A null canvas is
    // fine because piece never uses it.
    assertEquals("fiveA fiveB three one ", calls.toString());
  }

  @Test
  public void aComponentThatFailsIsRetriedAfterTheOthers()
  {
    sprite base = new sprite();
    final abstractComponent needed = new abstractComponent()
    {
      public boolean register(abstractBase b)
      {
        calls.append("needed ");
        return super.register(b);
      }
    };
    base.components.add(new abstractComponent()
    {
      public boolean register(abstractBase b)
      {
        calls.append("needing ");
        // Fails until needed is registered. The log shows the first pass refusing it, registering
        // needed, then retrying it.
        return needed.isRegistered() && super.register(b);
      }
    });
    base.components.add(needed);
    piece named = new piece("named", abstractComponent.Priority.LOW, 0);
    base.components.add(named);
    ComponentModulator modulator = base.components;
    assertEquals(true, modulator.register(base));
    assertEquals("needing needed needing ", calls.toString());
    // Components are found by the simple class name "piece", not by the full nested name that
    // getName returns.
    assertSame(named, modulator.getByTypeName("piece"));
    assertNull(modulator.getByTypeName(piece.class.getName()));
  }

  @Test
  public void anImageThatIsNoImageIsRefusedAndStaysThroughDestroy()
  {
    staticAnimComponent image = new staticAnimComponent();
    // A raw resource that does not decode as an image makes setBitmap return false.
    assertFalse(image.setBitmap(RuntimeEnvironment.getApplication().getResources(), R.raw.coin));
    ComponentModulator modulator = new ComponentModulator();
    modulator.add(image);
    modulator.add(new piece("first", abstractComponent.Priority.LOW, 0));
    modulator.add(new piece("second", abstractComponent.Priority.LOW, 0));
    modulator.destroy();
    // destroy drops both pieces but keeps the image component.
    assertEquals(1, modulator.getList().size());
    assertSame(image, modulator.getList().get(0));
  }

  @Test
  public void theDatabaseFindsObjectsByNameAndId()
  {
    objDatabase.getInstance().clearList();
    sprite first = new sprite();
    first.name = "first";
    sprite second = new sprite();
    second.name = "second";
    objDatabase.getInstance().add(first);
    objDatabase.getInstance().add(second);
    assertSame(second, objDatabase.getInstance().getObjByName("second"));
    assertSame(first, objDatabase.getInstance().getObjById(first.id));
    // After clearList, ids count from 0 in the order added, so the second object gets 1.
    assertEquals(1, second.id);
    assertNull(objDatabase.getInstance().getObjByName("third"));
    assertNull(objDatabase.getInstance().getObjById((short) 7));
  }
}
