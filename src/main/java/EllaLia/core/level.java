/*
 * Singleton, created on first access, holding per-level counts of packages, targets, coins, gems,
 * their elite variants and conversations. clear drops the instance, so the next getInstance
 * returns a new object with every count at zero.
 */
package EllaLia.core;

public class level
{
  private static level instance=null;
  public boolean overDoneEliteMessageDelivered=false;
  public short numPackages=0;
  public short numOfTargets=0;
  public short numCoins=0;
  public short numGems=0;
  public short numElitePackages=0;
  public short numEliteTargets=0;
  public short numEliteCoins=0;
  public short numEliteGems=0;
  public short curConversation=0;
  public short numConversations=0;

  public static level getInstance()
  {
    if(instance!=null)
     return instance;
    else
    {
      instance=new level();
      return instance;
    }
  }

  public void clear()
  {
   instance=null;
  }
}
