package oblafen.promotion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The promotion quit prompt that back opens. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	/** A build without the config. */
	public static class NoConfig extends PromotionActivity {
		@Override
		public AssetManager getAssets() {
			return new AssetManager();
		}
	}

	@Test
	public void backListsThePromotedAppsThenStartsOneOrQuits() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent start = new Intent(app, PromotionActivity.class);
		assertNotNull(app.getPackageManager().resolveActivity(start, 0));
		PromotionActivity screen = Robolectric.buildActivity(PromotionActivity.class, start).setup().get();

		screen.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Lock Screen Free", shadowOf(prompt).getTitle().toString());
		assertArrayEquals(new CharSequence[] {"Lock Screen Pro", "Quit"}, shadowOf(prompt).getItems());
		shadowOf(prompt).clickOnItem(0);
		assertEquals("market://details?id=jalravia.lockscreen", shadowOf(screen).getNextStartedActivity().getDataString());

		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		ComponentName pro = new ComponentName("jalravia.lockscreen", "jalravia.lockscreen.SettingsActivity");
		pm.addActivityIfNotPresent(pro);
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(pro, main);
		screen.onBackPressed();
		shadowOf(prompt).clickOnItem(0);
		assertEquals(pro, shadowOf(screen).getNextStartedActivity().getComponent());
		assertFalse(screen.isFinishing());

		screen.onBackPressed();
		shadowOf(prompt).clickOnItem(1);
		assertTrue(screen.isFinishing());

		NoConfig bare = Robolectric.buildActivity(NoConfig.class).setup().get();
		bare.onBackPressed();
		assertTrue(bare.isFinishing());
		assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}
}
