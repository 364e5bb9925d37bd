package outbox.common.free;

public final class ResourceIds {
    public static final int admob_banner;
    public static final int cast_notification_id = 2131623937;
    public static final int adjust_height = 2131623941;
    public static final int adjust_width = 2131623942;
    public static final int none = 2131623943;
    public static final int hybrid = 2131623944;
    public static final int normal = 2131623945;
    public static final int satellite = 2131623946;
    public static final int terrain = 2131623947;
    public static final int holo_dark = 2131623948;
    public static final int holo_light = 2131623949;
    public static final int production = 2131623950;
    public static final int sandbox = 2131623951;
    public static final int strict_sandbox = 2131623952;
    public static final int test = 2131623953;
    public static final int buyButton = 2131623954;
    public static final int selectionDetails = 2131623955;
    public static final int match_parent = 2131623956;
    public static final int wrap_content = 2131623957;
    public static final int book_now = 2131623958;
    public static final int buy_now = 2131623959;
    public static final int buy_with = 2131623960;
    public static final int buy_with_google = 2131623961;
    public static final int donate_with = 2131623962;
    public static final int donate_with_google = 2131623963;
    public static final int logo_only = 2131623964;
    public static final int classic = 2131623965;
    public static final int google_wallet_classic = 2131623966;
    public static final int google_wallet_grayscale = 2131623967;
    public static final int google_wallet_monochrome = 2131623968;
    public static final int grayscale = 2131623969;
    public static final int monochrome = 2131623970;
    public static final int slide = 2131623971;
    public static final int background = 2131623972;
    public static final int backgrounds = 2131623974;
    public static final int set_background = 2131623973;
    public static final int feedback = 2131623977;
    public static final int rate = 2131623975;
    public static final int share = 2131623976;

    static {
        admob_banner = 2131623938;
    }
}
