/*
 * Host callbacks for key feedback, accepted entries and mismatched entries, each tagged with the
 * stage's step.
 */
package outbox.common.passcode;

public interface PasscodeListener {
    void onKeyFeedback();

    void onPasscodeSubmitted(String passcode, PasscodeStep step);

    void onStepFinished(PasscodeStep step);
}
