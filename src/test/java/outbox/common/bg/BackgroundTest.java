package outbox.common.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import jalravia.lockscreen.GestureActivity;
import jalravia.lockscreen.Locker;
import jalravia.lockscreen.SettingsActivityFree;
import jalravia.lockscreen.editor.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import outbox.common.Ids;
import outbox.common.free.LockerOverlayServiceFree;

/** The background chooser and the screens that show its choice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Settings -> change_background, as the user opens the chooser. */
	private BackgroundActivity openChooser() {
		Activity settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		ListView list = (ListView) settings.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Preference && "change_background".equals(((Preference) item).getKey())) {
				list.performItemClick(null, i, list.getAdapter().getItemId(i));
			}
		}
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertEquals(BackgroundActivity.class.getName(), started.getComponent().getClassName());
		BackgroundActivity chooser = Robolectric.buildActivity(BackgroundActivity.class, started)
				.setup().visible().get();
		ShadowLooper.idleMainLooper();
		return chooser;
	}

	private static PhotoView photo(View root) {
		return (PhotoView) root.findViewById(Ids.background);
	}

	private static PhotoView photo(Activity activity) {
		return photo(activity.getWindow().getDecorView());
	}

	private static ViewGroup thumbnails(Activity chooser) {
		return (ViewGroup) chooser.findViewById(Ids.backgrounds);
	}

	private static void drag(View view, float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	/** Creates and starts the lock screen service as LockerService does; returns the overlay window's root. */
	private ViewGroup lockScreen(ServiceController<LockerOverlayServiceFree> service) {
		service.create().startCommand(0, 1);
		ShadowLooper.idleMainLooper();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
		for (View view : views) {
			if (view.getTag() instanceof Locker) {
				return (ViewGroup) view;
			}
		}
		throw new AssertionError("no Locker window among " + views);
	}

	private static void assertSame(PhotoView expected, float crop, PhotoView actual) {
		assertNotNull(actual.bitmap);
		assertTrue(expected.bitmap.sameAs(actual.bitmap));
		assertEquals(crop, actual.getCrop(), 0.01F);
	}

	@Test
	public void settingsOpensChooserWithCurrentBackgroundAndThumbnails() throws Exception {
		BackgroundActivity chooser = openChooser();
		assertNotNull(photo(chooser).bitmap);
		ViewGroup row = thumbnails(chooser);
		String[] assets = context.getAssets().list("backgrounds");
		assertEquals(assets.length + 1, row.getChildCount());
		for (int i = 0; i < assets.length; i++) {
			assertEquals("backgrounds/" + assets[i], row.getChildAt(i).getTag());
			assertNotNull(((ImageView) row.getChildAt(i)).getDrawable());
		}
		assertNull(row.getChildAt(assets.length).getTag());
		assertNotNull(((ImageView) row.getChildAt(assets.length)).getDrawable());
	}

	@Test
	public void builtInBackgroundWithDraggedCropShowsOnLockGestureAndEditor() {
		BackgroundActivity chooser = openChooser();
		PhotoView view = photo(chooser);
		Bitmap first = view.bitmap;
		thumbnails(chooser).getChildAt(1).performClick();
		assertFalse(first.sameAs(view.bitmap));
		assertNotNull(view.zoomState);
		// The built-ins are taller than the screen: a drag up shows more of the bottom.
		drag(view, 100, 200, 100, 170);
		float crop = view.getCrop();
		assertTrue(crop > 0.5F && crop < 1F);
		chooser.findViewById(Ids.set_background).performClick();
		assertTrue(chooser.isFinishing());

		assertSame(view, crop, photo(lockScreen(Robolectric.buildService(LockerOverlayServiceFree.class))));
		Intent gesture = new Intent(context, GestureActivity.class).putExtra("extra.GESTURE_STATE", 0);
		assertSame(view, crop, photo(Robolectric.buildActivity(GestureActivity.class, gesture)
				.setup().visible().get()));
		assertSame(view, crop, photo(Robolectric.buildActivity(EditorActivity.class)
				.setup().visible().get()));
	}

	@Test
	public void pickedImageShowsOnLockScreenAndAMissingOneFallsBack() throws Exception {
		BackgroundActivity chooser = openChooser();
		Bitmap first = photo(chooser).bitmap;
		ViewGroup row = thumbnails(chooser);
		row.getChildAt(row.getChildCount() - 1).performClick();
		ShadowActivity.IntentForResult request = shadowOf(chooser).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
		assertEquals("image/*", request.intent.getType());

		File file = new File(context.getCacheDir(), "picked.png");
		Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		picked.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			picked.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(chooser).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		chooser.findViewById(Ids.set_background).performClick();

		ServiceController<LockerOverlayServiceFree> service =
				Robolectric.buildService(LockerOverlayServiceFree.class);
		Bitmap shown = photo(lockScreen(service)).bitmap;
		assertEquals(300, shown.getWidth());
		assertEquals(200, shown.getHeight());
		assertEquals(Color.RED, shown.getPixel(150, 100));
		service.destroy();

		assertTrue(file.delete());
		Bitmap fallback = photo(lockScreen(Robolectric.buildService(LockerOverlayServiceFree.class))).bitmap;
		assertTrue(fallback == null || fallback.sameAs(first));
	}

	@Test
	public void backWithoutSetKeepsTheOldBackground() {
		SharedPreferences ui = context.getSharedPreferences("ui", 0);
		ui.edit().putString("background_asset", "backgrounds/bg3.jpg").putFloat("background_crop", 0.2F).commit();
		BackgroundActivity chooser = openChooser();
		PhotoView old = photo(chooser);
		Bitmap oldBitmap = old.bitmap;
		HashMap<String, ?> saved = new HashMap<>(ui.getAll());

		thumbnails(chooser).getChildAt(0).performClick();
		drag(old, 100, 200, 100, 150);
		chooser.onBackPressed();
		assertTrue(chooser.isFinishing());

		assertEquals(saved, ui.getAll());
		PhotoView lock = photo(lockScreen(Robolectric.buildService(LockerOverlayServiceFree.class)));
		assertTrue(oldBitmap.sameAs(lock.bitmap));
		assertEquals(0.2F, lock.getCrop(), 0.01F);
	}

	/** The crop stays within -overflow..0 when dragged past either end, along either axis. */
	@Test
	public void cropStaysWithinBoundsForWiderAndTallerPictures() {
		for (boolean wider : new boolean[] {true, false}) {
			PhotoView view = new PhotoView(context, null);
			view.setOnTouchListener(new PhotoTouchListener(view,
					new android.view.GestureDetector.SimpleOnGestureListener()));
			view.layout(0, 0, 100, 100);
			view.setBitmap(Bitmap.createBitmap(wider ? 400 : 100, wider ? 100 : 400,
					Bitmap.Config.ARGB_8888), 0.5F);
			assertEquals(wider, view.zoomState.wider);
			assertEquals(300F, view.zoomState.overflow, 0.01F);
			Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

			// Past the start: the picture's left/top edge stays at the view's.
			drag(view, 50, 50, wider ? 1050 : 50, wider ? 50 : 1050);
			assertEquals(0F, view.getCrop(), 0.001F);
			view.draw(canvas);
			assertEquals(0F, view.zoomState.initialOffset, 0.001F);

			// Past the end: its right/bottom edge stays at the view's.
			drag(view, 50, 50, wider ? -1950 : 50, wider ? 50 : -1950);
			assertEquals(1F, view.getCrop(), 0.001F);
			view.draw(canvas);
			assertEquals(-300F, view.zoomState.initialOffset, 0.001F);
		}
	}

	/** A 4000x3000 photo for 500x500 is decoded at 1000x750, the largest power-of-2 step not below it. */
	@Test
	public void largeImageIsDecodedSampledDown() throws Exception {
		File file = new File(context.getCacheDir(), "large.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4000, 3000, Bitmap.Config.RGB_565)
					.compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		Bitmap bitmap = new UriPhotoSource(Uri.fromFile(file), 500, 500, context).loadBitmap();
		assertEquals(1000, bitmap.getWidth());
		assertEquals(750, bitmap.getHeight());
	}
}
