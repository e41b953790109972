package a;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.Main;

/**
 * Hands the MIDlet's start, display and exit on: a_7.f() shows the game, c() ends the MIDlet.
 */
public final class p
{
  public static Main a_3;
  public static final p a_7 = new p();
  
  public final void f()
  {
    a_3.showDisplay();
  }
  
  public static void a(Display display, Displayable displayable)
  {
    display.setCurrent(displayable);
  }
  
  public static void c()
  {
    a_3.notifyDestroyed();
  }
}
