package edu.jalvafen.samurai.input;

/** Records each input call as a letter: a capital for a press, small for a release. */
public class recorder implements Iinput
{
  public final StringBuilder calls = new StringBuilder();

  public void pressedUp() { calls.append("U"); }
  public void pressedDown() { calls.append("D"); }
  public void pressedLeft() { calls.append("L"); }
  public void pressedRight() { calls.append("R"); }
  public void releasedUp() { calls.append("u"); }
  public void releasedDown() { calls.append("d"); }
  public void releasedLeft() { calls.append("l"); }
  public void releasedRight() { calls.append("r"); }
  public void clearInputs() { calls.append("c"); }
}
