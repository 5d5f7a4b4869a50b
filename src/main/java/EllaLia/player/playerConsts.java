/*
 * Tuning values read by the player code: gravity, jump speed, air-time threshold and speed limits,
 * in the same units as the velocity and dt that playerFeet uses.
 */
package EllaLia.player;

/** A collection of constants to be used throughout the player code. */
public interface playerConsts
{
  public final String playerName = "p";

  /**
   * Negative because y grows downward here; gravity adds a positive amount each update.
   */
  public final float jumpVelocity = -150f;
  public final float fallThreashhold = 0.5f;
  public final float walkingThreashold = 65f;
  public final float idleThreashhold = 4;
  public final float gravityInc = 300f;

  public final float maxXSpeed = 90f;
  public final float negMaxXSpeed = -90f;

  public final float minXSpeed = 40f;
  public final float negMinXSpeed = -40f;

  public final float xInc = 16f;
  public final float negXInc = -16f;

  public final float maxYSpeed = 150f;
  public final float negMaxYSpeed = -150f;
}
