package EllaLia.player;

/**
 * Used by playerAnimation and playerAnimator as an enum of the various possible states the player can be in.
 */
public interface IplayerState
{
  /**
   * playerAnimator maps only WALKING, RUNNING, JUMPING, IDLE and FALLING; the other states keep
   * the previous animation.
   */
  public enum AnimationState
  {
    WALKING,
    RUNNING,
    JUMPING,
    ATTACKING,
    DOUBLEJUMP,
    JUMPATTACK,
    IDLE,
    FALLING;
  };

  public enum Momentum
  {
    POS,
    NEG;
  }

  public enum PhysicsState
  {
    GROUND,
    AIR,
    DEAD;
  };

  public enum xDir
  {
    LEFT,
    RIGHT,
    NONE;
  };
 
  public enum yDir
  {
    UP,
    DOWN,
    NONE;
  };
}
