/*
 * Checks start and exit in order: a_ starts the MIDlet and waits for frames, and b_ then exits
 * that same run.
 */
package unnamed;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartExitTest
{
  @Test
  public void a_startShowsTheGameViewOnTheNameEntry() throws Exception
  {
    Emulator.start();
    assertEquals("unnamed.GameView", Emulator.current().getClass().getName());
    // Waiting for frameCount to rise makes sure the frame loop has run before the state is read.
    long frames = (Long)Emulator.get("Game", "frameCount");
    Emulator.await(() -> (Long)Emulator.get("Game", "frameCount") > frames);
    assertEquals(5, Emulator.get("Game", "state"));
  }
  
  @Test
  public void b_rightSoftKeyEndsTheLoopSavesAndDestroys() throws Exception
  {
    assertFalse(Emulator.exit().isAlive());
    // a_7 returns false only when a progress record exists, so exiting saved it.
    assertEquals(false, Emulator.call("d", "a_7"));
    assertNull(MIDletBridge.getCurrentMIDlet());
  }
}
