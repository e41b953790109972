package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A labelled button of the main screen; its label is drawn with its top right corner at x, y.
 */
public final class Button
{
  private int x;
  private int y;
  private String label;
  
  public Button(int x, int y, int arg2, int arg3, String label, boolean arg5, int arg6, int arg7)
  {
    this.x = x;
    this.y = y;
    this.label = label;
  }
  
  public final void paint(Graphics g)
  {
    g.drawString(label, x, y, Graphics.TOP | Graphics.RIGHT);
  }
}
