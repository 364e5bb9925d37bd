package outbox.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceProviderTest {

	@Test
	public void valuesWrittenThroughTheProviderReadBackAndMissingKeysGiveTheDefault() {
		Context context = RuntimeEnvironment.getApplication();

		assertEquals(7L, MultiprocessPrefs.getLongPref(context, "enable_locker", 7L));
		assertTrue(MultiprocessPrefs.isNotificationEnabled(context));

		MultiprocessPrefs.setLockerEnabled(context, true);
		MultiprocessPrefs.setNotificationEnabled(context, false);
		PrefWriter.putLongPref(context, "ui", "restarting_by_system", 1);

		assertEquals(1L, MultiprocessPrefs.getLongPref(context, "enable_locker", 0L));
		assertFalse(MultiprocessPrefs.isNotificationEnabled(context));
		assertEquals(1L, context.getSharedPreferences("ui", 0).getLong("restarting_by_system", 0L));
	}
}
