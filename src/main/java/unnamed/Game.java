package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

/**
 * Game state, screens and keys. States: 5 name entry, 7 greeting, 0 and 1 the main screen. The
 * frame loop may call update() and render() before GameView has set the buttons and the state.
 */
public final class Game
{
  public static int screenWidth;
  public static int screenHeight;
  public static int centerX;
  public static int centerY;
  public static int state;
  public static int savedState;
  public static long frameCount;
  public static int loadCount;
  private static String name = "";
  /**
   * texts: 0 the name-entry title, 1 the greeting, 2 the pause text.
   */
  private static String[] texts;
  private static NameEntry nameEntry;
  private static int nameEntryX;
  public Button firstButton;
  public Button secondButton;
  
  public Game()
  {
    texts = Main.readStrings("/texts.dat");
  }
  
  public static void setState(int newState)
  {
    state = newState;
  }
  
  public static String imagePath(String imageName)
  {
    return "/" + imageName;
  }
  
  private static Sprite sprite(String imageName, int frames)
  {
    Image image = ImageCache.getImage(imageName);
    return new Sprite(image, image.getWidth() / frames, image.getHeight());
  }
  
  /**
   * 26 starts a new player at the name entry, 27 continues; both start the tune.
   */
  public void command(int command)
  {
    if (command == 26)
    {
      Sprite arrows = sprite("arrows", 2);
      nameEntry = new NameEntry(0, sprite("letters", 59), arrows, sprite("ok", 1), sprite("sidearrows", 2));
      // The NameEntry draws charCount + 1 columns, each the arrow width plus 2 wide.
      nameEntryX = centerX - (nameEntry.charCount + 1) * (arrows.getWidth() + 2) / 2;
    }
    d.playTune();
  }
  
  public static void loadProgress()
  {
    try
    {
      DataInputStream in = d.readProgress();
      in.readInt();
      name = in.readUTF();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  private static void saveProgress()
  {
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(savedState);
      out.writeUTF(name);
      byte[] data = bytes.toByteArray();
      RecordStore store = d.openStore();
      if (store.getNumRecords() == 0) {
        store.addRecord(data, 0, data.length);
      } else {
        store.setRecord(1, data, 0, data.length);
      }
      store.closeRecordStore();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void update()
  {
    if ((!d.c_10) && (state == 5) && (nameEntry != null) && (nameEntry.confirmed))
    {
      name = nameEntry.getText();
      savedState = 1;
      saveProgress();
      setState(7);
    }
  }
  
  public void render(Graphics g)
  {
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    g.setColor(0xFFFFFF);
    int anchor = Graphics.HCENTER | Graphics.TOP;
    if (d.c_10)
    {
      g.drawString(texts[2], centerX, centerY, anchor);
      return;
    }
    switch (state)
    {
    case 5: 
      if (nameEntry != null)
      {
        int y = centerY - nameEntry.getHeight() / 2;
        g.drawString(texts[0], centerX, y - g.getFont().getHeight() - 4, anchor);
        nameEntry.draw(g, nameEntryX, y);
      }
      break;
    case 7: 
      g.drawString(texts[1] + name, centerX, centerY, anchor);
      break;
    case 0: 
    case 1: 
      g.drawString(name, centerX, 4, anchor);
      if (firstButton != null) {
        firstButton.paint(g);
      }
      if (secondButton != null) {
        secondButton.paint(g);
      }
      break;
    }
  }
  
  /**
   * While paused any key only resumes. 20 exits; on the name entry, fire (19, 21 or 5) on the OK
   * column confirms and every other key goes to the NameEntry.
   */
  public void onKey(int key)
  {
    if (d.c_10)
    {
      d.c_10 = false;
      d.playTune();
      return;
    }
    if (key == 20)
    {
      GameView.running = true;
      return;
    }
    if ((state == 5) && (nameEntry != null))
    {
      if (((key == 19) || (key == 21) || (key == Canvas.KEY_NUM5)) && (nameEntry.cursor == nameEntry.charCount)) {
        nameEntry.confirmed = true;
      } else {
        nameEntry.handleKey(key);
      }
    }
  }
  
  public void pause()
  {
    d.a(true);
    d.c_10 = true;
  }
  
  public static void shutdown(boolean save)
  {
    d.a(true);
    if (save) {
      saveProgress();
    }
  }
}
