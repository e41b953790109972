/*
 * Caches images loaded from the application's resources, keyed by name. load finds a name with a
 * linear search of a shared Vector; on a miss it creates the image from Game.imagePath(name) plus
 * ".png", counts it in Game.loadCount and stores it. getImage returns just the image.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageCache
{
  private static Vector cache = new Vector();
  private String name;
  private int width;
  private int height;
  private Image image;
  
  private ImageCache(String name, int width, int height, Image image)
  {
    this.name = name;
    this.width = width;
    this.height = height;
    this.image = image;
  }
  
  private static ImageCache find(String name)
  {
    Enumeration en = cache.elements();
    ImageCache imageCache;
    synchronized (cache)
    {
      
      do
      {
        if (!en.hasMoreElements()) {
          return null;
        }
        imageCache = (ImageCache)en.nextElement();
      } while (imageCache.name.compareTo(name) != 0);
      return imageCache;
    }
  }
  
  public static Image getImage(String name)
  {
    ImageCache imageCache = load(name);
    return imageCache == null ? null : imageCache.image;
  }
  
  public static ImageCache load(String name)
  {
    ImageCache imageCache = find(name);
    if (imageCache == null) {
      try
      {
        Game.loadCount += 1;
        Image image = Image.createImage(Game.imagePath(name) + ".png");
        imageCache = new ImageCache(name, image.getWidth(), image.getHeight(), image);
        cache.addElement(imageCache);
      }
      
      catch (Exception e)
      {
        // A failed load is printed, nothing is cached and null is returned, so the next call tries
        // again and getImage returns null.
        e.printStackTrace();
      }
    }
    return imageCache;
  }
}
