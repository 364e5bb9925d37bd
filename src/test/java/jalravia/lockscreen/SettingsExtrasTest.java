package jalravia.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import outbox.common.LockerNotificationActivity;
import outbox.common.LockerService;

/** Notification icon, connect row, "Pro version" menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsExtrasTest {
	/** Taps the settings row of this key. */
	static void click(PreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		int i = 0;
		while (list.getAdapter().getItem(i) != settings.findPreference(key)) i++;
		list.performItemClick(null, i, list.getItemIdAtPosition(i));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
	}

	/** Answers the notification row's prompt. */
	static void answer(SettingsActivityFree settings, int button) {
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(LockerNotificationActivity.class.getName(), intent.getComponent().getClassName());
		LockerNotificationActivity prompt = Robolectric.buildActivity(LockerNotificationActivity.class, intent).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prompt.isFinishing());
	}

	@Test
	public void notificationIconTurnsOffAcrossServiceRestartsAndBackOn() {
		Robolectric.buildService(LockerService.class).create();
		assertEquals(1, notifications());
		ActivityController<SettingsActivityFree> controller = Robolectric.buildActivity(SettingsActivityFree.class).setup();
		SettingsActivityFree settings = controller.get();
		CheckBoxPreference row = (CheckBoxPreference) settings.findPreference("notification");

		click(settings, "notification");
		answer(settings, AlertDialog.BUTTON_POSITIVE); // Keep on
		controller.pause().resume();
		assertTrue(row.isChecked());
		assertEquals(1, notifications());

		click(settings, "notification");
		answer(settings, AlertDialog.BUTTON_NEGATIVE); // Turn off
		controller.pause().resume();
		assertFalse(row.isChecked());
		assertEquals(0, notifications());
		Robolectric.buildService(LockerService.class).create();
		assertEquals(0, notifications());

		click(settings, "notification");
		assertTrue(row.isChecked());
		assertEquals(1, notifications());
	}

	@Test
	public void connectRowRatesSharesMailsAndLongPressSaysWhat() {
		SettingsActivityFree settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		View row = settings.findPreference("connect").getView(null, settings.getListView());
		row.findViewById(R.id.rate).performClick();
		assertEquals("market://details?id=jalravia.lockscreen.free", shadowOf(settings).getNextStartedActivity().getDataString());
		row.findViewById(R.id.share).performClick();
		Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " Try this lock screen app.", share.getAction() + " " + share.getStringExtra(Intent.EXTRA_TEXT));
		row.findViewById(R.id.feedback).performClick();
		Intent mail = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO + " mailto:feedback@example.com", mail.getAction() + " " + mail.getDataString());

		String said = "";
		for (int id : new int[] {R.id.rate, R.id.share, R.id.feedback}) {
			row.findViewById(id).performLongClick();
			said += ShadowToast.getTextOfLatestToast() + ";";
		}
		assertEquals("rate the app;share the app;send feedback;", said);
	}

	@Test
	public void proVersionMenuOpensTheProAppsStorePage() {
		SettingsActivityFree settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		Menu menu = new RoboMenu(settings);
		settings.onCreateOptionsMenu(menu);
		assertEquals("Pro version", menu.findItem(R.id.pro).getTitle());
		settings.onOptionsItemSelected(menu.findItem(R.id.pro));
		assertEquals("market://details?id=jalravia.lockscreen", shadowOf(settings).getNextStartedActivity().getDataString());
	}
}
