/*
 * Runs on the delayed handler to replace the presenter's stage with a new-passcode stage built
 * from the change stage's stored length and hints.
 */
package outbox.common.passcode;

final class ChangeStageTask implements Runnable {
    final ChangeStage stage;

    ChangeStageTask(ChangeStage changeStage) {
        this.stage = changeStage;
    }

    @Override
    public final void run() {
        stage.presenter.stage = new NewStage(stage.presenter, stage.newLength, stage.listener, stage.newHint, stage.newReenterHint, stage.newWrongHint);
    }
}
