/*
 * Holds integer dimension identifiers for the battery, date, slider and time sizes, plus one entry
 * named for the Play services version.
 */
package jalravia.lockscreen;

public final class DimenResources {
	/**
	 *默认电池大小。
	 */
	public static final int default_battery_size = 2131492867;

	/**
	 * 默认日期字体大小。
	 */
	public static final int default_date_size = 2131492865;

	/**
	 * The slider size falls between the date and battery values, not after them.
	 */
	public static final int default_slider_size = 2131492866;

	/**
	 * 默认时间字体大小。
	 */
	public static final int default_time_size = 2131492864;

	/** Google Play服务SDK的版本。
  */
	public static final int google_play_services_version = 2131492868;
}
