/*
 * Wires the title, dot indicator and keypad found in a layout and routes each key tap into the
 * current stage's buffer. A stage must be started before taps arrive, and stages later replace
 * themselves through the shared stage field. When the buffer reaches the indicator's length, the
 * stage decides between completion and mismatch.
 */
package outbox.common.passcode;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

public final class PasscodePresenter implements KeyTapListener {
    TextView titleView;
    PasscodeIndicatorView indicatorView;
    public PasscodeStage stage;

    public PasscodePresenter(View view) {
        titleView = (TextView) view.findViewById(ViewIds.title);
        indicatorView = (PasscodeIndicatorView) view.findViewById(ViewIds.indicator);

        PasscodeKeypadView keypadView = (PasscodeKeypadView) view.findViewById(ViewIds.keypad);
        keypadView.setOnKeyTapListener(this);
    }

    @Override
    public final void onKeyTap(char key) {
        // Taps on a full buffer are ignored, for example while a finished stage waits for its
        // delayed replacement.
        if (stage.getBuffer().length() >= indicatorView.getPasscodeLength()) return;

        PasscodeStage current = stage;
        // 'l' is the left extra key and only gives feedback, 'r' deletes the last digit
        if (key != 'l') {
            if (key == 'r') {
                if (current.getBuffer().length() > 0) {
                    current.getBuffer().setLength(current.getBuffer().length() - 1);
                    current.presenter.indicatorView.setProgress(current.getBuffer().length());
                }
            } else {
                current.getBuffer().append(key);
                current.presenter.indicatorView.setProgress(current.getBuffer().length());
            }
        }
        // Feedback fires for every accepted tap, including 'l' and a delete on an empty buffer.
        current.listener.onKeyFeedback();

        // Example: with length 4 and buffer "123", tapping '4' fills it and triggers the check;
        // tapping 'r' leaves "12" and nothing is checked.
        if (stage.getBuffer().length() == indicatorView.getPasscodeLength()) {
            if (stage.isComplete())
                stage.notifyCompleted();
            else
                stage.onMismatch();
        }
    }

    /**
     * Any earlier stage is dropped, and the indicator and title are reset by the new stage's
     * constructor.
     */
    public final void startNewStage(int length, PasscodeListener listener, String... texts) {
        stage = new NewStage(this, length, listener, texts);
    }

    public final void startConfirmStage(String expected, PasscodeListener listener, String... texts) {
        stage = new ConfirmStage(this, expected, listener, texts);
    }

    public static void playKeySound(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK, -1);
    }
}
