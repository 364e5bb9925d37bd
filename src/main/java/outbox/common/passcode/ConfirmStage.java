/*
 * Asks for a passcode that must equal a known value, with the dot count set to that value's
 * length. Once the buffer is full, the presenter calls isComplete. A match leads to a submit
 * report. A miss shows the error title, clears the buffer and restores the hint after a delay.
 */
package outbox.common.passcode;

import android.os.Handler;

class ConfirmStage extends PasscodeStage {
    protected final String expected;
    StringBuilder buffer = new StringBuilder();
    final String hint;
    private final String wrongText;

    public ConfirmStage(PasscodePresenter presenter, String expected, PasscodeListener listener, String... texts) {
        super(presenter, listener);

        this.expected = expected;

        presenter.indicatorView.setPasscodeLength(expected.length());
        presenter.indicatorView.setProgress(0);

        // When any texts are given, both of the first two are read.
        if (texts.length > 0) {
            this.hint = texts[0];
            this.wrongText = texts[1];
        } else {
            this.hint = "Enter your current passcode";
            this.wrongText = "Wrong passcode";
        }
        presenter.titleView.setText(hint);
    }

    @Override
    final StringBuilder getBuffer() {
        return this.buffer;
    }

    @Override
    public final boolean isComplete() {
        // Called only when the buffer is full, so this is a whole-entry comparison.
        return this.buffer.toString().equals(this.expected);
    }

    @Override
    public final void onMismatch() {
        super.onMismatch();

        presenter.titleView.setText(this.wrongText);

        // Clearing the buffer at once lets new digits be typed while the error message is still
        // showing.
        buffer.setLength(0);
        // After 800 ms the task restores the hint and syncs the dots to whatever has been typed in
        // the meantime.
        new Handler().postDelayed(new ConfirmStageTask(this), 800);
    }

    @Override
    PasscodeStep getStep() {
        return PasscodeStep.CONFIRM;
    }
}
