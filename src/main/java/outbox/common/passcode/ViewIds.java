/*
 * View ids used for layout lookups; the presenter finds its title, indicator and keypad views by
 * these.
 */
package outbox.common.passcode;

public final class ViewIds {
    public static final int indicator = 2131624014;
    public static final int keypad = 2131624015;
    public final static int left = 0x7f0e0003;
    public final static int right  = 0x7f0e0004;
    public static final int root = 2131624005;

    public static final int title = 2131624007;

    public ViewIds() {
    }
}
