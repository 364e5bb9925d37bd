package outbox.common.passcode;

final class ConfirmStageTask implements Runnable {
    final ConfirmStage stage;

    ConfirmStageTask(ConfirmStage confirmStage) {
        this.stage = confirmStage;
    }

    @Override
    public final void run() {
        stage.presenter2.titleView.setText(stage.hint);
        stage.presenter2.indicatorView.setProgress(stage.buffer.length());
    }
}
