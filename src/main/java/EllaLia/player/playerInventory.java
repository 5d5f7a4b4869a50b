package EllaLia.player;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.objects.abstractBase;

/**
 * The player's inventory, which records how many objects of interest
 * he has picked up during the course of the game.
 */
public class playerInventory extends abstractComponent
{
  /**
   * Static counts are shared by all instances and reset to zero whenever any inventory registers.
   */
  public static short numGems, numPackages, numCoins, numTargets;

  public boolean register(abstractBase sprite)
  {
    numGems = 0;
    numPackages = 0;
    numTargets = 0;
    numCoins = 0;

    super.register(sprite);

    return registered;
  }
}
