/*
 * Base for the input stages: it holds the presenter and listener. Completion becomes
 * onPasscodeSubmitted with the buffer text and the stage's step, and a mismatch becomes
 * onStepFinished.
 */
package outbox.common.passcode;

public abstract class PasscodeStage {
    final PasscodePresenter presenter;
    PasscodeListener listener;

    PasscodeStage(PasscodePresenter presenter, PasscodeListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    void notifyCompleted() {
        this.listener.onPasscodeSubmitted(getBuffer().toString(), getStep());
    }

    void onMismatch() {
        this.listener.onStepFinished(getStep());
    }

    /**
     * Does nothing by default; stages that track a passcode length override it.
     */
    public void onLengthChanged(int length) {
    }

    abstract PasscodeStep getStep();

    abstract StringBuilder getBuffer();

    abstract boolean isComplete();
}
