/*
 * Takes a fresh passcode of a given length. Any full-length entry counts as complete, so the
 * presenter reports it as a NEW step. After 400 ms the stage swaps in a confirm stage that expects
 * the same digits.
 */
package outbox.common.passcode;

import android.os.Handler;

final class NewStage extends PasscodeStage {
    String reenterHint;
    StringBuilder buffer = new StringBuilder();
    String wrongHint;
    private String hint;

    public NewStage(PasscodePresenter presenter, int length, PasscodeListener listener, String... texts) {
        super(presenter, listener);

        presenter.indicatorView.setPasscodeLength(length);
        presenter.indicatorView.setProgress(0);

        // When any texts are given, three are read: the prompt, the re-enter prompt and the
        // wrong-entry message.
        if (texts.length > 0) {
            this.hint = texts[0];
            this.reenterHint = texts[1];
            this.wrongHint = texts[2];
        } else {
            this.hint = "Enter your new passcode";
            this.reenterHint = "Re-enter your new passcode";
            this.wrongHint = "Wrong passcode";
        }
        presenter.titleView.setText(hint);
    }

    @Override
    final StringBuilder getBuffer() {
        return this.buffer;
    }

    @Override
    public final boolean isComplete() {
        // A new passcode has nothing to match against, so filling the buffer is enough.
        return true;
    }

    @Override
    public final void notifyCompleted() {
        super.notifyCompleted();
        new Handler().postDelayed(new NewStageTask(this), 400);
    }

    @Override
    final PasscodeStep getStep() {
        return PasscodeStep.NEW;
    }

    @Override
    public final void onLengthChanged(int length) {
        // Resizing only before the first digit keeps the dot count consistent with a partly typed
        // entry.
        if (presenter.indicatorView.getProgress() == 0) presenter.indicatorView.setPasscodeLength(length);
    }
}
