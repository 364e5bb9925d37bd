/*
 * Callback the keypad view fires with one character per completed key tap.
 */
package outbox.common.passcode;

public interface KeyTapListener {
    void onKeyTap(char key);
}
