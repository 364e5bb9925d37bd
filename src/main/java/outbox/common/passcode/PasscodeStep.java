/*
 * Stage kinds reported to PasscodeListener: new passcode, change, and confirm.
 */
package outbox.common.passcode;

public enum PasscodeStep {
    NEW,
    CHANGE,
    CONFIRM
}
