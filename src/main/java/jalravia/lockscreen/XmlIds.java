/*
 * Two consecutive integer constants named settings and settings_sound.
 */
package jalravia.lockscreen;

public final class XmlIds
{
  public static final int settings = 2131034112;
  public static final int settings_sound = 2131034113;
}
