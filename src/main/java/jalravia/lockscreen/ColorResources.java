/*
 * Holds integer color identifiers. default_gesture_color has the lowest value, and the sign-in and
 * wallet entries after it are not numbered in the order they are declared, so refer to each one by
 * name and never by its position in this list.
 */
package jalravia.lockscreen;

public final class ColorResources {
	/**
	 * color
	 */

	/** 默认手势颜色
	 */
	public static final int default_gesture_color = 2131558400;

	/**
	 * The sign-in background and action bar splitter values (2131558409, 2131558410) sit between
	 * the text-state group and the wallet group.
	 */
	public static final int common_signin_btn_default_background = 2131558409;
	public static final int common_action_bar_splitter = 2131558410;
	public static final int common_signin_btn_text_dark = 2131558424;
	public static final int common_signin_btn_text_light = 2131558425;
	public static final int wallet_primary_text_holo_light = 2131558426;
	public static final int wallet_secondary_text_holo_dark = 2131558427;
	/**
	 * The wallet values are out of order: the dark foregrounds run 2131558411 to 2131558415, but
	 * hint dark (2131558419) comes after hint light (2131558418).
	 */
	public static final int wallet_bright_foreground_holo_dark = 2131558411;
	public static final int wallet_dim_foreground_holo_dark = 2131558412;
	public static final int wallet_dim_foreground_disabled_holo_dark = 2131558413;
	public static final int wallet_dim_foreground_inverse_holo_dark = 2131558414;
	public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131558415;
	public static final int wallet_bright_foreground_disabled_holo_light = 2131558416;
	public static final int wallet_bright_foreground_holo_light = 2131558417;
	public static final int wallet_hint_foreground_holo_dark = 2131558419;
	public static final int wallet_hint_foreground_holo_light = 2131558418;
	public static final int wallet_link_text_light = 2131558423;
	public static final int wallet_holo_blue_light = 2131558422;
	public static final int wallet_highlighted_text_holo_dark = 2131558421;
	public static final int wallet_highlighted_text_holo_light = 2131558420;
	/**
	 * By value, both the dark and the light text states run default, pressed, disabled, focused.
	 * For example, dark default is 2131558401 and dark pressed is 2131558402, while dark disabled
	 * is 2131558403.
	 */
	public static final int common_signin_btn_dark_text_default = 2131558401;
	public static final int common_signin_btn_dark_text_disabled = 2131558403;
	public static final int common_signin_btn_dark_text_focused = 2131558404;
	public static final int common_signin_btn_dark_text_pressed = 2131558402;
	public static final int common_signin_btn_light_text_default = 2131558405;
	public static final int common_signin_btn_light_text_disabled = 2131558407;
	public static final int common_signin_btn_light_text_focused = 2131558408;
	public static final int common_signin_btn_light_text_pressed = 2131558406;
}
