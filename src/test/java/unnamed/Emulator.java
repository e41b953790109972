package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Runs unnamed.Main in the headless emulator and reaches the running game's classes, which the
 * emulator loads through its own class loader, by reflection.
 */
final class Emulator
{
  static ClassLoader loader;
  
  static void start(String... options) throws Exception
  {
    String[] args = new String[options.length + 1];
    args[0] = "unnamed.Main";
    System.arraycopy(options, 0, args, 1, options.length);
    Headless.main(args);
    awaitStarted();
  }
  
  /**
   * Starts the MIDlet again in the same emulator, with the same record stores.
   */
  static void restart() throws Exception
  {
    ((Common)MIDletBridge.getMicroEmulator()).initMIDlet(true);
    awaitStarted();
  }
  
  private static void awaitStarted() throws Exception
  {
    loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
    await(() -> current() != null);
  }
  
  static Object get(String className, String field) throws Exception
  {
    return get(loader.loadClass("unnamed." + className), null, field);
  }
  
  static Object get(Object target, String field) throws Exception
  {
    return get(target.getClass(), target, field);
  }
  
  private static Object get(Class type, Object target, String field) throws Exception
  {
    Field f = type.getDeclaredField(field);
    f.setAccessible(true);
    return f.get(target);
  }
  
  static Object call(String className, String method) throws Exception
  {
    return loader.loadClass("unnamed." + className).getMethod(method).invoke(null);
  }
  
  static Object current()
  {
    return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
  }
  
  /**
   * Presses a key and waits for the frame loop to apply it.
   */
  static void key(int code) throws Exception
  {
    MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
    Thread.sleep(200);
  }
  
  /**
   * Presses the right soft key and waits for the frame loop to end.
   */
  static Thread exit() throws Exception
  {
    Thread loop = (Thread)get("GameView", "gameThread");
    key(-7);
    loop.join(5000);
    return loop;
  }
  
  static void await(Callable<Boolean> condition) throws Exception
  {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call())
    {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(20);
    }
  }
}
