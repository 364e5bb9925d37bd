package outbox.common;

public final class Ids {

	public static final int background  = 2131623972;
	public static final int backgrounds = 2131623974;
	public static final int feedback    = 2131623977;
	public static final int rate    	= 2131623975;
	public static final int set_background = 2131623973;
	public static final int share    	= 2131623976;
}
