package outbox.common.passcode;

final class ChangeStageTask implements Runnable {
    final ChangeStage stage;

    ChangeStageTask(ChangeStage changeStage) {
        this.stage = changeStage;
    }

    @Override
    public final void run() {
        stage.presenter3.stage = new NewStage(stage.presenter3, stage.newLength, stage.listener, stage.newHint, stage.newReenterHint, stage.newWrongHint);
    }
}
