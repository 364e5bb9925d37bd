/*
 * Restores the confirm stage's prompt after the wrong-passcode message and redraws the dots from
 * the current buffer length.
 */
package outbox.common.passcode;

final class ConfirmStageTask implements Runnable {
    final ConfirmStage stage;

    ConfirmStageTask(ConfirmStage confirmStage) {
        this.stage = confirmStage;
    }

    @Override
    public final void run() {
        stage.presenter.titleView.setText(stage.hint);
        stage.presenter.indicatorView.setProgress(stage.buffer.length());
    }
}
