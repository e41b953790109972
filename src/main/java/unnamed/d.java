package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

/**
 * The tune, the pause flag and the saved progress. Progress is record 1 of one record store: the
 * saved numbers as ints (number 0 is the saved state), then the player's name.
 */
public final class d
{
  public static Player a_17;
  public static int a_5 = 50;
  public static boolean c_10 = false;
  
  /**
   * Stops the tune; close also closes it and clears a_17.
   */
  public static void a(boolean close)
  {
    if (a_17 == null) {
      return;
    }
    try
    {
      a_17.stop();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (close)
    {
      a_17.close();
      a_17 = null;
    }
  }
  
  /**
   * Plays the tune in a loop at volume a_5; a media error leaves the game without it.
   */
  public static void playTune()
  {
    try
    {
      a_17 = Manager.createPlayer("".getClass().getResourceAsStream("/tune.mid"), "audio/midi");
      a_17.setLoopCount(-1);
      a_17.realize();
      ((VolumeControl)a_17.getControl("VolumeControl")).setLevel(a_5);
      a_17.start();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  static RecordStore openStore()
    throws Exception
  {
    return RecordStore.openRecordStore("progress", true);
  }
  
  /**
   * True when no progress is saved.
   */
  public static boolean a_7()
  {
    try
    {
      RecordStore store = openStore();
      int records = store.getNumRecords();
      store.closeRecordStore();
      return records == 0;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return true;
    }
  }
  
  static DataInputStream readProgress()
    throws Exception
  {
    RecordStore store = openStore();
    byte[] data = store.getRecord(1);
    store.closeRecordStore();
    return new DataInputStream(new ByteArrayInputStream(data));
  }
  
  public static int a_9(int number)
  {
    try
    {
      DataInputStream in = readProgress();
      in.skip(4 * number);
      return in.readInt();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return 0;
    }
  }
}
