/*
 * Checks the tune: the Sound-Volume-Percentage property read from a JAD is expected clamped to
 * 10..90, or 50 when it is not a number, and pausing closes the player while the next key only
 * resumes.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SoundTest
{
  @Test
  public void theVolumePropertyIsClampedOrFallsBackTo50() throws Exception
  {
    String[][] cases = { { "95", "90" }, { "5", "10" }, { "loud", "50" } };
    for (String[] c : cases)
    {
      // Each case writes its own JAD, starts a fresh emulator with it and exits before the next
      // case.
      File jad = File.createTempFile("volume", ".jad");
      jad.deleteOnExit();
      FileWriter out = new FileWriter(jad);
      out.write("Sound-Volume-Percentage: " + c[0] + "\n");
      out.close();
      Emulator.start("--propertiesjad", jad.getPath());
      assertEquals(Integer.valueOf(c[1]), Emulator.get("d", "a_5"));
      assertEquals(Player.STARTED, ((Player)Emulator.get("d", "a_17")).getState());
      Emulator.exit();
    }
  }
  
  @Test
  public void pauseStopsTheTuneAndAKeyOnlyResumes() throws Exception
  {
    Emulator.start();
    MIDletBridge.getMIDletAccess().pauseApp();
    assertEquals(true, Emulator.get("d", "c_10"));
    // Pausing closes the player, so a_17 is null; the resuming key builds and starts a new one.
    assertNull(Emulator.get("d", "a_17"));
    MIDletBridge.getMIDletAccess().startApp();
    // the host shows the canvas again a little later, with hideNotify, which pauses the game too
    Thread.sleep(500);
    assertEquals(true, Emulator.get("d", "c_10"));
    Emulator.key(-4);
    assertEquals(false, Emulator.get("d", "c_10"));
    assertEquals(Player.STARTED, ((Player)Emulator.get("d", "a_17")).getState());
    // A cursor still at 0 shows that the resuming key -4 was not passed on to the NameEntry.
    assertEquals(0, Emulator.get(Emulator.get("Game", "nameEntry"), "cursor"));
  }
}
