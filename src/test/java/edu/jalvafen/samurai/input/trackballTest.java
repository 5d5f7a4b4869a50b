/*
 * Tests for how trackball moves become held direction presses on an input listener. fresh replaces
 * the singleton and attaches a recorder, whose letters make up the log. move sends one motion
 * event, and steps runs 0.1 s updates and returns what they called.
 */
package edu.jalvafen.samurai.input;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How trackball moves become held directions. */
@RunWith(RobolectricTestRunner.class)
public class trackballTest
{
  private trackballManager ball;
  private final recorder input = new recorder();
  private final StringBuilder calls = input.calls;

  @Before
  public void fresh()
  {
    trackballManager.getInstance().kill();
    ball = trackballManager.getInstance();
    ball.setInput(input);
  }

  private void move(float x, float y)
  {
    // Sends a single ACTION_MOVE with the given offsets at time 0.
    ball.trackBallEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
  }

  /** runs the given number of 0.1 s steps and returns what they called */
  private String steps(int n)
  {
    calls.setLength(0);
    for (int i = 0; i < n; i++)
    {
      ball.update(0.1f);
    }
    return calls.toString();
  }

  @Test
  public void aMoveHoldsItsDirectionForAsLongAsItWasStrongClampedAtThree()
  {
    move(0.5f, 0);
    // A move of 0.5 holds right for four steps, and a move of 5, clamped to 3, holds it for nine.
    assertEquals("RRRRrlr", steps(6));
    move(5, 0);
    assertEquals("RRRRRRRRRr", steps(10));
  }

  @Test
  public void aReversalStartsFromNothing()
  {
    move(3, 0);
    move(-0.5f, 0);
    // The earlier right move leaves no strength behind: left is held just as a fresh 0.5 would be.
    assertEquals("LLLLl", steps(5));
  }

  @Test
  public void aJumpIsHeldForAFifthOfASecond()
  {
    calls.setLength(0);
    move(0, -0.5f);
    // Up is pressed at once on the move, then held two 0.1 s steps, 0.2 s in all, before release.
    assertEquals("U", calls.toString());
    assertEquals("UUu", steps(3).replaceAll("[lr]", ""));
  }

  @Test
  public void itIsQuietUntilAMoveAndFiveSecondsAfterIt()
  {
    assertEquals("", steps(5));
    move(0.5f, 0);
    assertTrue(steps(49).endsWith("lr"));
    steps(2);
    assertEquals("", steps(5));
  }
}
