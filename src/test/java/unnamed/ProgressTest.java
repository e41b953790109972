/*
 * Checks that a new player's name is saved and survives a restart; NAME_ASCENDING makes b_ run
 * second, on the emulator and record store that a_ left behind.
 */
package unnamed;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProgressTest
{
  @Test
  public void a_newPlayerEntersANameThatIsSaved() throws Exception
  {
    Emulator.start();
    Object entry = Emulator.get("Game", "nameEntry");
    Emulator.key(-1);
    Emulator.key(-1);
    // fire on a letter moves on to the next one
    Emulator.key(-5);
    assertEquals(1, Emulator.get(entry, "cursor"));
    for (int i = 1; i < 6; i++) {
      Emulator.key(-4);
    }
    assertEquals(5, Emulator.get("Game", "state"));
    // Key 53 is Canvas.KEY_NUM5, which Game.onKey treats as fire; with the cursor on the OK column
    // it confirms, and update() saves the name and moves to state 7.
    Emulator.key(53);
    Emulator.await(() -> Emulator.get("Game", "state").equals(7));
    assertEquals("C.....", Emulator.get("Game", "name"));
    Emulator.await(() -> Emulator.get("Game", "state").equals(1));
  }
  
  @Test
  public void b_afterARestartTheGameContinuesWithTheSavedName() throws Exception
  {
    Emulator.exit();
    Emulator.restart();
    assertEquals(1, Emulator.get("Game", "savedState"));
    assertEquals(0, Emulator.get("Game", "state"));
    assertEquals("C.....", Emulator.get("Game", "name"));
  }
}
