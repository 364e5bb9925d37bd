/*
 * Checks the current passcode like a confirm step, but on a match reports it as CHANGE and, 400 ms
 * later, hands the presenter a new-passcode stage.
 */
package outbox.common.passcode;

import android.os.Handler;

public final class ChangeStage extends ConfirmStage {
    String newHint;
    String newReenterHint;
    String newWrongHint;
    int newLength;

    public ChangeStage(PasscodePresenter presenter, String expected, int length, PasscodeListener listener, String... texts) {
        super(presenter, expected, listener, texts);

        // Texts 0 and 1 serve the current-passcode check; texts 2 to 4 are kept for the later new
        // stage, so at least five are needed.
        newHint = texts[2];
        newReenterHint = texts[3];
        newWrongHint = texts[4];
        newLength = length;
    }

    @Override
    public final void notifyCompleted() {
        super.notifyCompleted();
        new Handler().postDelayed(new ChangeStageTask(this), 400);
    }

    @Override
    final PasscodeStep getStep() {
        return PasscodeStep.CHANGE;
    }

    @Override
    public final void onLengthChanged(int length) {
        // The stored length is only used when the new stage is built, so a change before then
        // takes effect.
        newLength = length;
    }
}
