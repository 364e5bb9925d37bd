package jalravia.lockscreen.editor;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_VERTICAL;
import static jalravia.lockscreen.IdResources.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import jalravia.lockscreen.LayoutIds;
import jalravia.lockscreen.Locker;
import jalravia.lockscreen.SettingsActivityFree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import outbox.common.battery.BatteryView;
import outbox.common.free.LockerOverlayServiceFree;

/** The lock screen layout editor, opened from the settings screen's "tds" row. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences ui = app.getSharedPreferences("ui", 0);
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private EditorActivity open() {
		Activity settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		ListView list = (ListView) settings.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == ((PreferenceActivity) settings).findPreference("tds")) {
				list.performItemClick(list.getChildAt(i), i, i);
			}
		}
		Intent intent = shadowOf(settings).getNextStartedActivity();
		EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().visible().get();
		idle(0);
		return editor;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void touch(View v, long down, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** Drags v by dx, dy after the 10 px that start a drag. */
	private static void drag(View v, int dx, int dy) {
		long t = SystemClock.uptimeMillis();
		touch(v, t, MotionEvent.ACTION_DOWN, 100, 100);
		touch(v, t, MotionEvent.ACTION_MOVE, 110, 100);
		touch(v, t, MotionEvent.ACTION_MOVE, 110 + dx, 100 + dy);
		touch(v, t, MotionEvent.ACTION_UP, 110 + dx, 100 + dy);
		idle(1000);
	}

	/** A tap (ms 0; then past the double-tap timeout) or a hold of ms. */
	private static void press(View v, long ms) {
		long t = SystemClock.uptimeMillis();
		touch(v, t, MotionEvent.ACTION_DOWN, 5, 5);
		idle(ms);
		touch(v, t, MotionEvent.ACTION_UP, 5, 5);
		idle(1000);
	}

	/** Holds a +/- button for n steps. */
	private static void hold(View v, int n) {
		press(v, ViewConfiguration.getLongPressTimeout() + 150 * (n - 1) + 75);
	}

	/** Opens the colour picker with this button, picks a swatch (2 red, 3 green, 4 blue), OK. */
	private static void pickColour(View button, int swatch) {
		button.performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).getChildAt(swatch).performClick();
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	/** Opens the dialog of this item of the settings button's menu. */
	private static Dialog menu(EditorActivity editor, int item) {
		editor.findViewById(settings).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popup).isShowing());
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
		idle(0);
		return ShadowDialog.getLatestDialog();
	}

	/** The lock screen window the overlay service shows now. */
	private ViewGroup lockScreen() {
		Robolectric.buildService(LockerOverlayServiceFree.class).create().startCommand(0, 1);
		idle(0);
		ViewGroup found = null;
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
			found = view.getTag() instanceof Locker ? (ViewGroup) view : found;
		}
		return found;
	}

	private static View batteryOf(ViewGroup lock) {
		return ((ViewGroup) lock.getChildAt(0)).getChildAt(1);
	}

	private static AlertDialog help(Activity editor) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.getOwnerActivity() == editor && d.isShowing() && d.findViewById(msg) != null) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	private static String place(View v) {
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
		int[] r = p.getRules();
		return p.leftMargin + "," + p.topMargin + "," + p.bottomMargin + (r[CENTER_HORIZONTAL] != 0 ? " H" : "")
				+ (r[CENTER_VERTICAL] != 0 ? " V" : "") + (r[ALIGN_PARENT_BOTTOM] != 0 ? " B" : "");
	}

	private static String at(View v) {
		return v.getLeft() + "," + v.getTop();
	}

	private static TextView text(View root, int id) {
		return (TextView) root.findViewById(id);
	}

	private int batteryReceivers() {
		int n = 0;
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			n += w.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void opensWithTheLockScreenLayoutAndHelpUntilItsOkIsPressed() {
		EditorActivity editor = open();
		assertNotNull(ReflectionHelpers.getField(editor.findViewById(background), "bitmap"));
		assertTrue(text(editor.findViewById(root), time).getText().length() > 0 && text(editor.getWindow().getDecorView(), date).getText().length() > 0);
		assertEquals("Slide to unlock", text(editor.findViewById(root), slider).getText().toString());
		View bat = ((ViewGroup) editor.findViewById(root)).getChildAt(1);
		assertTrue(bat instanceof BatteryView && bat.isShown());
		help(editor).cancel();
		help(open()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertNull(help(open()));
	}

	@Test
	public void draggingMovesSavesAndTheLockScreenShowsIt() {
		EditorActivity editor = open();
		View[] views = {editor.findViewById(dt), editor.findViewById(slider), editor.getBatteryView()};
		String[] keys = {"dt", "msg", "battery"};
		int[][] moves = {{30, 40}, {-20, -50}, {15, -100}};
		String[] places = new String[3];
		String before = at(views[0]);
		press(views[0], 0);
		assertEquals(before, at(views[0]));
		assertFalse(ui.contains("dt_x"));
		for (int i = 0; i < 3; i++) {
			places[i] = (views[i].getLeft() + moves[i][0]) + "," + (views[i].getTop() + moves[i][1]);
			drag(views[i], moves[i][0], moves[i][1]);
			assertEquals(places[i], at(views[i]));
			assertEquals(places[i], ui.getInt(keys[i] + "_x", -1) + "," + ui.getInt(keys[i] + "_y", -1));
		}
		ViewGroup lock = lockScreen();
		assertEquals(places[0], at(lock.findViewById(dt)));
		assertEquals(places[1], at(lock.findViewById(slider)));
		assertEquals(places[2], at(batteryOf(lock)));
	}

	@Test
	public void dateTimeDialogShowsEachChangeAtOnceAndSavesIt() {
		// A zone where it is 14 o'clock now, so 12- and 24-hour times differ.
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(14 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
		EditorActivity editor = open();
		View clock = editor.findViewById(dt);
		TextView timeV = text(clock, time), dateV = text(clock, date);
		drag(clock, 30, 40);
		press(clock, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof DateTimeDialog && d.isShowing());
		d.findViewById(dt_center_h).performClick();
		d.findViewById(dt_center_v).performClick();
		assertTrue(place(clock).endsWith(" H V"));
		hold(d.findViewById(time_inc), 3);
		press(d.findViewById(date_dec), 0);
		assertEquals(67f, timeV.getTextSize(), 0);
		assertEquals(17f, dateV.getTextSize(), 0);
		pickColour(d.findViewById(time_color), 2);
		pickColour(d.findViewById(date_color), 3);
		assertEquals(Color.RED, timeV.getCurrentTextColor());
		assertEquals(Color.GREEN, dateV.getCurrentTextColor());
		String longDate = dateV.getText().toString();
		assertTrue(timeV.getText().toString().matches("1[45]:\\d\\d"));
		((CheckBox) d.findViewById(time_format)).performClick();
		((Spinner) d.findViewById(date_format)).setSelection(2);
		idle(0);
		assertTrue(timeV.getText().toString().matches("[23]:\\d\\d"));
		assertTrue(dateV.getText().length() < longDate.length());

		ViewGroup lock = lockScreen();
		assertTrue(place(lock.findViewById(dt)).endsWith(" H V"));
		for (TextView[] v : new TextView[][] {{timeV, text(lock, time)}, {dateV, text(lock, date)}}) {
			assertEquals(v[0].getText() + " " + v[0].getTextSize() + " " + v[0].getCurrentTextColor(),
					v[1].getText() + " " + v[1].getTextSize() + " " + v[1].getCurrentTextColor());
		}
	}

	@Test
	public void theLockScreenDateIsRewrittenAtLocalMidnight() {
		// A zone where it is 30 to 90 s to midnight now, so local and UTC midnight differ.
		long minute = (System.currentTimeMillis() + 30000) / 60000 % 1440;
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) ((1439 - minute + 2160) % 1440 - 720) * 60)));
		TextView dateV = text(lockScreen(), date);
		String today = dateV.getText().toString();
		dateV.setText("");
		idle(91000);
		assertEquals(today, dateV.getText().toString());
	}

	@Test
	public void messageDialogSavesTextColourSizeAndCentring() {
		EditorActivity editor = open();
		TextView message = text(editor.findViewById(root), slider);
		press(message, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof SliderEditDialog && d.isShowing());
		EditText edit = (EditText) d.findViewById(slider);
		edit.setText("Hello there");
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		pickColour(d.findViewById(msg_color), 4);
		press(d.findViewById(msg_inc), 0);
		d.findViewById(msg_center_h).performClick();
		d.findViewById(msg_center_v).performClick();
		TextView shown = text(lockScreen(), slider);
		for (TextView v : new TextView[] {message, shown}) {
			assertEquals("Hello there", v.getText().toString());
			assertEquals(Color.BLUE, v.getCurrentTextColor());
			assertEquals(21f, v.getTextSize(), 0);
			assertTrue(place(v).endsWith(" H V"));
		}

		edit.setText("");
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Slide to unlock", message.getText().toString());
		ui.edit().putBoolean("enable_gesture", true).commit();
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Draw gesture to unlock", message.getText().toString());
	}

	@Test
	public void batteryDialogTurnsItOffAndOnSizesAndResetsIt() {
		ui.edit().putBoolean("show_battery", false).commit();
		EditorActivity editor = open();
		assertNull(editor.getBatteryView());
		Dialog d = menu(editor, battery);
		CheckBox show = (CheckBox) d.findViewById(show_battery);
		show.performClick();
		BatteryView bat = editor.getBatteryView();
		assertTrue(bat.isShown());
		assertEquals(1, batteryReceivers());
		press(d.findViewById(inc), 0);
		assertEquals(56 + 16, bat.getHeight());
		drag(bat, 50, -50);
		assertTrue(ui.contains("battery_y"));
		d.findViewById(reset_position).performClick();
		idle(0);
		assertFalse(ui.contains("battery_x") || ui.contains("battery_y"));
		View shown = batteryOf(lockScreen());
		for (View v : new View[] {bat, shown}) {
			assertEquals(0, v.getLeft());
			assertEquals(56 + 16, v.getHeight());
			assertEquals(((View) v.getParent()).getHeight(), v.getBottom());
		}

		show.performClick();
		assertEquals(View.GONE, bat.getVisibility());
		assertEquals(1, batteryReceivers()); // the lock screen's own
		show.performClick();
		assertTrue(bat.isShown());
		assertEquals(2, batteryReceivers());
	}

	@Test
	public void settingsMenuOpensTheDialogsAndTheHelp() {
		EditorActivity editor = open();
		help(editor).cancel();
		assertTrue(menu(editor, dt) instanceof DateTimeDialog);
		assertTrue(menu(editor, slider) instanceof SliderEditDialog);
		assertTrue(menu(editor, battery) instanceof BatteryDialog);
		menu(editor, help);
		assertNotNull(help(editor));
	}

	/** Margins and centre/bottom rules of the time/date block and the message, as buildClockPanel sets them. */
	private String clockPanel() {
		View page = View.inflate(app, LayoutIds.main_page, null);
		EditorActivity.buildClockPanel(page);
		return place(page.findViewById(dt)) + "|" + place(page.findViewById(slider));
	}

	@Test
	public void clockPanelPlacesBySavedMarginsThenTheCentreFlagThenDefaults() {
		assertEquals("0,80,0 H|0,0,80 H B", clockPanel());
		ui.edit().putBoolean("dt_v", true).putBoolean("msg_v", true).commit();
		assertEquals("0,0,0 H V|0,0,0 H V", clockPanel());
		ui.edit().putInt("dt_x", 7).putInt("dt_y", 9).putInt("msg_x", 11).putInt("msg_y", 13).commit();
		assertEquals("7,9,0|11,13,0", clockPanel());
	}

	@Test
	public void sizesStayAboveZeroAndTheBatteryWithin24To72() {
		assertEquals(1f, PrefUtils.decrementSize(2f), 0);
		assertEquals(1f, PrefUtils.decrementSize(1f), 0);

		ui.edit().putFloat("battery_size", 64f).commit();
		EditorActivity editor = open();
		Dialog d = menu(editor, battery);
		hold(d.findViewById(inc), 2);
		assertEquals("72.0 88", ui.getFloat("battery_size", 0) + " " + editor.getBatteryView().getHeight());
		hold(d.findViewById(dec), 7);
		assertEquals("24.0 40", ui.getFloat("battery_size", 0) + " " + editor.getBatteryView().getHeight());
	}

	@Test
	public void dateFormatIndexSelectsItsRowAndOnePastTheListFallsBack() {
		ui.edit().putString("date_format2", "2").commit();
		EditorActivity editor = open();
		String shortest = text(editor.findViewById(root), date).getText().toString();
		Spinner formats = (Spinner) menu(editor, dt).findViewById(date_format);
		assertEquals(2, formats.getSelectedItemPosition());
		assertEquals(shortest, formats.getSelectedItem());

		ui.edit().putString("date_format2", "5").commit();
		editor = open();
		formats = (Spinner) menu(editor, dt).findViewById(date_format);
		assertEquals(0, formats.getSelectedItemPosition());
		assertEquals(formats.getSelectedItem(), text(editor.findViewById(root), date).getText().toString());
		assertTrue(shortest.length() < text(editor.findViewById(root), date).getText().length());
	}
}
