/*
 * Named integer constants for layouts, running consecutively from 2130903040 to 2130903057 in
 * declaration order.
 */
package jalravia.lockscreen;

public final class LayoutIds
{
  public static final int background = 2130903040;
  public static final int connect = 2130903041;
  public static final int dialog_color_picker = 2130903042;
  public static final int edit_battery = 2130903043;
  public static final int edit_date_time = 2130903044;
  public static final int edit_help = 2130903045;
  public static final int edit_slider = 2130903046;
  public static final int editor = 2130903047;
  public static final int gesture = 2130903048;
  public static final int gesture_overlay;
  public static final int locker = 2130903050;
  public static final int main_page = 2130903051;
  public static final int passcode = 2130903052;
  public static final int password = 2130903053;
  public static final int preference_color_widget = 2130903054;
  public static final int promotion_banner = 2130903055;
  public static final int promotion_item = 2130903056;
  public static final int slider_preference_dialog = 2130903057;
  /**
   * gesture_overlay is assigned here rather than at its declaration, so it is not a compile-time
   * constant: other classes read it at runtime instead of inlining it, and it cannot be a switch
   * case label.
   */
  static
  {
    gesture_overlay = 2130903049;
  }
}
