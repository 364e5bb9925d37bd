/*
 * Attribute id arrays and indexes that the two custom views read through obtainStyledAttributes.
 * Each index must match its attribute's position in the array.
 */
package outbox.common.passcode;

public final class StyleableIds {
    public static final int[] PasscodeIndicatorView = new int[]{2130771969, 2130771970};

    public static final int PasscodeIndicatorView_itemGap = 1;

    public static final int PasscodeIndicatorView_itemSize = 0;
    public static final int[] PasscodeKeypadView = new int[]{2130771971, 2130771972, 2130771973};
    /**
     * Index 2 of the keypad array holds the extra-keys bit mask.
     */
    public static final int PasscodeKeypadView_extraKeys = 2;
    public static final int PasscodeKeypadView_keyGap = 1;

    public static final int PasscodeKeypadView_keySize = 0;

    public StyleableIds() {
    }

}
