/*
 * Runs the game loop of a full-screen canvas. The constructor copies the screen size and centre
 * into Game's static fields, creates the Game, starts a thread on run and picks the starting
 * state. Each frame, run repaints, updates the game, waits for the paint to finish, pads the frame
 * to about 62 ms and then hands at most one stored key press to the game. keyPressed and
 * keyReleased only store codes, so input reaches the game on the loop thread between frames. The
 * loop ends once running becomes true, then shuts the game down and exits.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameView
  extends GameCanvas
  implements Runnable
{
  // -123123999 marks "no key event pending"
  private volatile int pendingKey = -123123999;
  private int pendingKeyRelease = -123123999;
  private static Thread gameThread;
  public static boolean running = false;
  private static int frameTime;
  private static boolean shown = false;
  private static boolean hidden = false;
  private static int ticks = 0;
  private Game game;
  
  public GameView()
  {
    super(false);
    setFullScreenMode(true);
    Game.screenWidth = getWidth();
    Game.screenHeight = getHeight();
    Game.centerX = (Game.screenWidth / 2);
    Game.centerY = (Game.screenHeight / 2);
    game = new Game();
    gameThread = new Thread(this);
    gameThread.start();
    
    game.firstButton = new Button(Game.screenWidth, Game.screenHeight / 2, 1, 2, "kim rulezz", false, 1, 
      8);
    game.secondButton = new Button(Game.screenWidth, Game.screenHeight / 2, 1, 2, "kim rulezz", false, 1, 
      17);
    // A zero savedState starts fresh in state 5; otherwise progress is loaded and play resumes in
    // state 0. Game.state is assigned after setState, so it ends at that value whatever setState
    // leaves.
    if (Game.savedState == 0)
    {
      Game.setState(5);
      game.command(26);
      Game.state = 5;
    }
    else
    {
      Game.loadProgress();
      game.command(27);
      Game.setState(0);
      Game.state = 0;
    }
  }
  
  public final void paint(Graphics g)
  {
    // Exceptions from render are printed and not passed back to the platform's paint call.
    try
    {
      game.render(g);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public final synchronized void keyPressed(int keyCode)
  {
    pendingKey = keyCode;
  }
  
  public final void keyReleased(int keyCode)
  {
    pendingKeyRelease = keyCode;
  }
  
  public final void showNotify()
  {
    shown = true;
  }
  
  public final void hideNotify()
  {
    hidden = true;
  }
  
  private void onKey(int keyCode, boolean pressed)
  {
    // Codes 1 to 7 are rewritten to the game's values 15 to 21, e.g. 4 becomes 16, and any other
    // code passes through. Only presses are forwarded, as an absolute value, so releases have no
    // effect here.
    int k = keyCode;
    switch (Math.abs(k))
    {
    case -123456789: 
    case 5: 
      k = 21;
      break;
    case 1: 
      k = 15;
      break;
    case 2: 
      k = 17;
      break;
    case 3: 
      k = 18;
      break;
    case 4: 
      k = 16;
      break;
    case 6: 
      k = 19;
      break;
    case 7: 
      k = 20;
    }
    if (pressed) {
      game.onKey(Math.abs(k));
    }
  }
  
  public final void run()
  {
    long startTime;
    long endTime;
    long wantedSleep;
    while (!running)
    {
      startTime = System.currentTimeMillis();
      if (shown)
      {
        shown = false;
      }
      if (hidden)
      {
        game.pause();
        hidden = false;
      }
      Game.frameCount += 1L;
      // Counts frames spent in state 7; on the 30th, about 30 × 62 ms ≈ 1.9 s, it switches to
      // state 1.
      if (Game.state == 7)
      {
        ticks += 1;
        if (ticks == 30) {
          Game.setState(1);
        }
      }
      repaint();
      game.update();
      serviceRepaints();
      endTime = System.currentTimeMillis();
      frameTime = ((int)(endTime - startTime));
      // A frame over 500 ms counts as 62, so no sleep follows it; a 20 ms frame, by contrast,
      // sleeps 42 ms.
      if (frameTime > 500) {
        frameTime = 62;
      }
      // pad each frame to about 62 ms
      wantedSleep = 62 - frameTime;
      if (wantedSleep > 0L)
      {
        frameTime = 62;
        try
        {
          Thread.sleep(wantedSleep);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
      if (pendingKey != -123123999)
      {
        int key;
        // taken and cleared together, so a press that comes in meanwhile waits for the next frame
        synchronized (this)
        {
          key = pendingKey;
          pendingKey = -123123999;
        }
        onKey(key, true);
      }
      if (pendingKeyRelease != -123123999)
      {
        onKey(pendingKeyRelease, false);
        pendingKeyRelease = -123123999;
      }
    }
    Game.shutdown(true);
    Main.instance.exit();
  }
}
