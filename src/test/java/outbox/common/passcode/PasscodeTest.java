package outbox.common.passcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalravia.lockscreen.R;

/** The passcode stages and the keypad's key hit test. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {
	View root;
	PasscodePresenter presenter;
	StringBuilder log = new StringBuilder();
	int feedback;

	PasscodeListener listener = new PasscodeListener() {
		public void onKeyFeedback() { feedback++; }
		public void onPasscodeSubmitted(String code, PasscodeStep step) { log.append(step + ":" + code + " "); }
		public void onStepFinished(PasscodeStep step) { log.append(step + " "); }
	};

	@Before
	public void setUp() {
		root = View.inflate(RuntimeEnvironment.getApplication(), R.layout.password, null);
		presenter = new PasscodePresenter(root);
	}

	void keys(String keys) {
		for (char c : keys.toCharArray()) presenter.onKeyTap(c);
	}

	void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	String title() {
		return presenter.titleView.getText().toString();
	}

	@Test
	public void newStageTakesDigitsDeletesAndAsksToConfirm() {
		presenter.startNewStage(4, listener, "new", "again", "wrong");
		assertEquals("new", title());
		keys("12r3l");
		assertEquals(2, presenter.indicatorView.getProgress());
		assertEquals(5, feedback);
		presenter.stage.onLengthChanged(6); // only before the first digit
		assertEquals(4, presenter.indicatorView.getPasscodeLength());
		keys("rrr");
		assertEquals(0, presenter.indicatorView.getProgress());
		keys("4321");
		keys("9");
		assertEquals(12, feedback);
		assertEquals("NEW:4321 ", log.toString());
		idle(400);
		assertEquals("again", title());
		assertEquals(0, presenter.indicatorView.getProgress());

		keys("4322");
		assertEquals("NEW:4321 CONFIRM ", log.toString());
		assertEquals("wrong", title());
		idle(800);
		assertEquals("again", title());
		assertEquals(0, presenter.indicatorView.getProgress());
		keys("4321");
		assertEquals("NEW:4321 CONFIRM CONFIRM:4321 ", log.toString());
	}

	@Test
	public void changeStageAsksForTheCurrentThenANewPasscode() {
		presenter.stage = new ChangeStage(presenter, "1234", 4, listener, "cur", "wrong", "new", "again", "wrong2");
		assertEquals("cur", title());
		keys("1111");
		assertEquals("CHANGE ", log.toString());
		assertEquals("wrong", title());
		idle(800);
		assertEquals("cur", title());
		presenter.stage.onLengthChanged(5);
		keys("1234");
		assertEquals("CHANGE CHANGE:1234 ", log.toString());
		idle(400);
		assertEquals("new", title());
		assertEquals(5, presenter.indicatorView.getPasscodeLength());
	}

	static boolean touch(View v, float x, float y, float upX) {
		long t = SystemClock.uptimeMillis();
		boolean down = v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, upX, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, upX, y, 0));
		return down;
	}

	@Test
	public void keypadHitTest() {
		PasscodeKeypadView keypad = (PasscodeKeypadView) root.findViewById(R.id.keypad);
		keypad.measure(0, 0);
		keypad.layout(0, 0, keypad.getMeasuredWidth(), keypad.getMeasuredHeight());
		float size = 72 * keypad.getResources().getDisplayMetrics().density, step = size * 88 / 72;
		StringBuilder taps = new StringBuilder();
		keypad.setOnKeyTapListener(taps::append);
		for (int k = 0; k < 12; k++) {
			float x = step * (k % 3) + size / 2, y = step * (k / 3) + size / 2;
			assertEquals(k != 9, touch(keypad, x, y, x));
		}
		assertEquals("1234567890r", taps.toString());
		assertFalse(touch(keypad, size + 2, size / 2, size + 2));
		assertFalse(touch(keypad, size / 2, size + 2, size / 2));
		touch(keypad, size / 2, size / 2, step + size / 2);
		keypad.setEnabled(false);
		assertFalse(touch(keypad, size / 2, size / 2, size / 2));
		assertEquals("1234567890r", taps.toString());
	}
}
