/*
 * Two consecutive integer constants, one per menu name.
 */
package jalravia.lockscreen;

public final class MenuIds
{
  public static final int editor = 2131689472;
  public static final int main = 2131689473;
}
