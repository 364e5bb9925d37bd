package outbox.common;

public final class Dimens {

	public static final int bg_thumbnail_size   = 2131230721;
	public static final int promotion_icon_size = 2131230720;

}
