/*
 * Replaces the presenter's stage with a confirm stage that expects the typed new passcode and
 * shows the re-enter prompt.
 */
package outbox.common.passcode;

final class NewStageTask implements Runnable {
    final NewStage stage;

    NewStageTask(NewStage newStage) {
        this.stage = newStage;
    }

    @Override
    public final void run() {
        stage.presenter.stage = new ConfirmStage(stage.presenter, stage.buffer.toString(), stage.listener, stage.reenterHint, stage.wrongHint);
    }
}
