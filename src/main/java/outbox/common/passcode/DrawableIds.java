/*
 * Resource id of the image the keypad view decodes and slices into keys.
 */
package outbox.common.passcode;

public final class DrawableIds {
    public static final int keypad = 2130837547;

    public DrawableIds() {
    }
}
