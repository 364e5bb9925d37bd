/*
 * Lists integer drawable identifiers that views load by name. The gesture screens use delete for
 * the delete button, and the unlocker toggle uses password and gesture. Each value is one more
 * than the one before it, in declaration order, from battery through text_inc, and the names are
 * alphabetical. Every constant is therefore distinct, and a new entry must not take a value that
 * is already used.
 */
package jalravia.lockscreen;

public final class DrawableResources {
	public static final int battery = 2130837504;
	public static final int bolt = 2130837505;

	/**
	 * The three numbered entries plus connecting and on form one run of five consecutive values.
	 */
	public static final int cast_ic_notification_0 = 2130837506;
	public static final int cast_ic_notification_1 = 2130837507;
	public static final int cast_ic_notification_2 = 2130837508;
	public static final int cast_ic_notification_connecting = 2130837509;
	public static final int cast_ic_notification_on = 2130837510;

	public static final int common_full_open_on_phone = 2130837511;
	public static final int common_ic_googleplayservices = 2130837512;

	/**
	 * There are twelve icon-style sign-in variants, each pairing dark or light with the default,
	 * normal, focus, pressed, disabled or disabled-focus state.
	 */
	public static final int common_signin_btn_icon_dark = 2130837513;
	public static final int common_signin_btn_icon_disabled_dark = 2130837514;
	public static final int common_signin_btn_icon_disabled_focus_dark = 2130837515;
	public static final int common_signin_btn_icon_disabled_focus_light = 2130837516;
	public static final int common_signin_btn_icon_disabled_light = 2130837517;
	public static final int common_signin_btn_icon_focus_dark = 2130837518;
	public static final int common_signin_btn_icon_focus_light = 2130837519;
	public static final int common_signin_btn_icon_light = 2130837520;
	public static final int common_signin_btn_icon_normal_dark = 2130837521;
	public static final int common_signin_btn_icon_normal_light = 2130837522;
	public static final int common_signin_btn_icon_pressed_dark = 2130837523;
	public static final int common_signin_btn_icon_pressed_light = 2130837524;

	/**
	 * The same twelve variants for the text-style sign-in button continue the run directly after
	 * the icon set.
	 */
	public static final int common_signin_btn_text_dark = 2130837525;
	public static final int common_signin_btn_text_disabled_dark = 2130837526;
	public static final int common_signin_btn_text_disabled_focus_dark = 2130837527;
	public static final int common_signin_btn_text_disabled_focus_light = 2130837528;
	public static final int common_signin_btn_text_disabled_light = 2130837529;
	public static final int common_signin_btn_text_focus_dark = 2130837530;
	public static final int common_signin_btn_text_focus_light = 2130837531;
	public static final int common_signin_btn_text_light = 2130837532;
	public static final int common_signin_btn_text_normal_dark = 2130837533;
	public static final int common_signin_btn_text_normal_light = 2130837534;
	public static final int common_signin_btn_text_pressed_dark = 2130837535;
	public static final int common_signin_btn_text_pressed_light = 2130837536;

	/** 删除手势图像。
	*/
	public static final int delete = 2130837537;

	/** 反馈图标。
	 */
	public static final int feedback = 2130837538;

	/**
	 * 手势图像。
	 */
	public static final int gesture = 2130837539;

	public static final int highlight = 2130837540;

	public static final int ic_launcher = 2130837541;

	/**
	 * These are four size variants: medium, small, standard and tall.
	 */
	public static final int ic_plusone_medium_off_client = 2130837542;
	public static final int ic_plusone_small_off_client = 2130837543;
	public static final int ic_plusone_standard_off_client = 2130837544;
	public static final int ic_plusone_tall_off_client = 2130837545;

	public static final int ic_stat_notification = 2130837546;

	public static final int keypad = 2130837547;

	/** 密码按钮的图标。
	 */
	public static final int password = 2130837548;

	public static final int pick_image = 2130837549;
	public static final int powered_by_google_dark = 2130837550;
	public static final int powered_by_google_light = 2130837551;
	public static final int preference_color_widget = 2130837552;

	public static final int promotion_bg = 2130837553;
	public static final int promotion_bg_elem = 2130837554;

	public static final int rate = 2130837555;
	public static final int settings = 2130837556;
	public static final int share = 2130837557;

	/**
	 * The center_h, center_v, color, dec and inc suffixes match the suffixes of the dt_*, time_*,
	 * date_* and msg_* ids in IdResources.
	 */
	public static final int text_center_h = 2130837558;
	public static final int text_center_v = 2130837559;
	public static final int text_color = 2130837560;
	public static final int text_dec = 2130837561;
	public static final int text_inc = 2130837562;
}
