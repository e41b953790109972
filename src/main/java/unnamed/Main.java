/*
 * Runs the MIDlet lifecycle: startApp builds a settings table and passes it, with this MIDlet, to
 * a class whose showAtStart runs on every start. showDisplay initializes only once, applies an
 * optional volume property, and on its first call stores the instance and display and creates the
 * GameView, then hands display and canvas to p.a. readStrings loads a count-prefixed string list
 * from a resource.
 */
package unnamed;

import a.p;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {

    /**
     * Stays false until the first showDisplay creates the canvas; later calls set d.c_10 instead
     * of rebuilding.
     */
    private boolean started;
    public static Display display;
    public static Main instance;
    public static GameView gameCanvas;
    private boolean initialized;

    public void init() {
        this.started = false;
    }

    public void showDisplay() {
        if (!this.initialized) {
            this.initialized = true;
            this.init();
        }

        if (d.a_17 != null) {
            d.a(true);
        }

        // When present, the property is clamped to 10–90: "5" gives 10, "95" gives 90, and
        // unparsable text gives 50. When absent, d.a_5 is left unchanged.
        String forcedSoundVolumePercentage = this.getAppProperty("Sound-Volume-Percentage");
        if (forcedSoundVolumePercentage != null) {
            try {
                int volumePercentage = Integer.parseInt(forcedSoundVolumePercentage.toLowerCase());

                if (volumePercentage <= 10) {
                    volumePercentage = 10;
                } else if (volumePercentage >= 90) {
                    volumePercentage = 90;
                }

                d.a_5 = volumePercentage;
            } catch (Exception e) {
                d.a_5 = 50;
                e.printStackTrace();
            }
        }

        if (this.started) {
            d.c_10 = true;
        } else {
            instance = this;

            // A true d.a_7() starts from saved state 0; otherwise the state comes from d.a_9(0).
            if (d.a_7()) {
                Game.savedState = 0;
            } else {
                Game.savedState = d.a_9(0);
            }

            display = Display.getDisplay(this);
            gameCanvas = new GameView();
            this.started = true;
        }

        p.a(display, gameCanvas);
    }

    public void pauseApp() {
        if (d.a_17 != null) {
            d.a(true);
            d.c_10 = true;
        }
    }

    public static String [] readStrings(String file)
	{
		try
		{
			int count;
			String[] strs;
			InputStream in = file.getClass().getResourceAsStream(file);
			DataInputStream data = new DataInputStream(in);
			// The stream holds an int count followed by that many UTF strings. A count of zero
			// gives an empty array.
			strs = new String[count = data.readInt()];
			for (int j = 0; j < count; j++)
			{
				strs[j] = data.readUTF();
			}

			data.close();
			return strs;
		}
		catch (Throwable t)
		{
			// Any failure, such as an IOException or a missing resource, propagates unchecked to
			// the caller.
			throw rethrow(t);
		}
	}

    public void destroyApp(boolean unconditional) {
        p.c();
        p.c();
    }

    public void exit() {
        this.destroyApp(true);
    }

    static Hashtable vservConfigHashTable;
    public void VSERV_BCI_orgApp_Start_001(){
		p.a_7.f();
    }
	public void VSERV_BCI_orgApp_Start_000(){
    	p.a_3 = this;
    }
    protected void startApp() {
    	            // Each startApp call, including a resume after pauseApp, builds a new table
    	            // and runs showAtStart again.
    	            vservConfigHashTable=new Hashtable();
            vservConfigHashTable.put("showAt", "both");
            vservConfigHashTable.put("appId_start", "YOUR_APP_ID");
            vservConfigHashTable.put("categoryId", "23");
            vservConfigHashTable.put("viewMandatory_start", "true");
            new VSERV_BCI_CLASS_000(this, vservConfigHashTable).showAtStart();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
