package outbox.common.passcode;

final class NewStageTask implements Runnable {
    final NewStage stage;

    NewStageTask(NewStage newStage) {
        this.stage = newStage;
    }

    @Override
    public final void run() {
        stage.presenter4.stage = new ConfirmStage(stage.presenter4, stage.buffer.toString(), stage.listener, stage.reenterHint, stage.wrongHint);
    }
}
