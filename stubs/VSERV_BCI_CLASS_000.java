// Stand-in for the ad SDK that Main starts: it shows no ad and hands straight on to the game.
package unnamed;

import java.util.Hashtable;

public final class VSERV_BCI_CLASS_000
{
  private Main midlet;
  
  public VSERV_BCI_CLASS_000(Main midlet, Hashtable config)
  {
    this.midlet = midlet;
  }
  
  public final void showAtStart()
  {
    midlet.VSERV_BCI_orgApp_Start_000();
    midlet.VSERV_BCI_orgApp_Start_001();
  }
}
