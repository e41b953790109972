/*
 * Checks the name entry's letter and cursor rules, that failed image loads are not cached, and
 * that a missing string table throws.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The game's classes used directly, with the emulator running only to give images a device.
 */
public class RulesTest
{
  @BeforeClass
  public static void startDevice() throws Exception
  {
    Emulator.start();
  }
  
  @Test
  public void nameEntryWrapsLettersBothWaysAndKeepsTheCursorInRange()
  {
    Sprite sprite = new Sprite(Image.createImage(8, 8));
    NameEntry entry = new NameEntry(0, sprite, sprite, sprite, sprite);
    // Key 17 steps the first letter back from its start and wraps to '.', and two presses of 15
    // then step forward through the wrap to B.
    entry.handleKey(17);
    assertEquals(".", entry.getText().substring(0, 1));
    entry.handleKey(15);
    entry.handleKey(15);
    assertEquals("B.....", entry.getText());
    entry.handleKey(18);
    assertEquals(0, entry.cursor);
    // The cursor stops at charCount, the OK column, however many presses of 16 follow; nine are
    // used here.
    for (int i = 0; i < 9; i++) {
      entry.handleKey(16);
    }
    assertEquals(entry.charCount, entry.cursor);
    // fire on the OK column does not move on
    entry.handleKey(21);
    assertEquals(entry.charCount, entry.cursor);
  }
  
  @Test
  public void aFailedImageLoadIsCountedButNotCached()
  {
    // Each load of a missing image raises loadCount and returns null, so two calls count two.
    int before = Game.loadCount;
    assertNull(ImageCache.load("missing"));
    assertNull(ImageCache.load("missing"));
    assertEquals(before + 2, Game.loadCount);
  }
  
  @Test(expected = Exception.class)
  public void aMissingStringTableThrows()
  {
    Main.readStrings("/missing.dat");
  }
}
