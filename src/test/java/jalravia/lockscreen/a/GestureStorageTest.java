package jalravia.lockscreen.a;

import static org.junit.Assert.*;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;

import com.appdata.storage.PrivateStorage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gesture store rules: stroke count, the straight-line entry raw/sl, score thresholds, save and clear. */
@RunWith(RobolectricTestRunner.class)
public class GestureStorageTest {
	static final float[] LINE = {40, 200, 280, 200}, Z = {40, 100, 280, 100, 40, 340, 280, 340}, V = {40, 100, 160, 340, 280, 100};
	final Context c = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		GestureStorage.clearGestures(c);
	}

	/** Strokes given as x, y corners. */
	static Gesture gesture(float[]... strokes) {
		Gesture g = new Gesture();
		for (float[] s : strokes) {
			ArrayList<GesturePoint> points = new ArrayList<>();
			for (int i = 0; i < s.length; i += 2) points.add(new GesturePoint(s[i], s[i + 1], 0));
			g.addStroke(new GestureStroke(points));
		}
		return g;
	}

	/** Its recognizer answers with this prediction (none for a null name). */
	static GestureLibrary answering(String name, double score) throws Exception {
		Constructor<Prediction> make = Prediction.class.getDeclaredConstructor(String.class, double.class);
		make.setAccessible(true);
		Prediction p = make.newInstance(name, score);
		return new GestureLibrary() {
			public boolean save() { return true; }
			public boolean load() { return true; }
			public ArrayList<Prediction> recognize(Gesture g) {
				ArrayList<Prediction> r = new ArrayList<>();
				if (name != null) r.add(p);
				return r;
			}
		};
	}

	@Test
	public void straightLineEntryRefusesLinesOfOneStroke() {
		GestureLibrary temp = GestureStorage.loadTempLibrary(c);
		assertEquals("[sl]", temp.getGestureEntries().toString());
		assertTrue(GestureStorage.matchesSingleStroke(temp, gesture(LINE)));
		assertFalse(GestureStorage.matchesSingleStroke(temp, gesture(Z)));
		assertFalse(GestureStorage.matchesSingleStroke(temp, gesture(LINE, V)));
		GestureStorage.addGesture(temp, gesture(Z));
		assertFalse(GestureStorage.matches(temp, 1, gesture(LINE)));
	}

	@Test
	public void scoreThresholds() throws Exception {
		Gesture g = gesture(Z);
		assertFalse(GestureStorage.matches(answering("gesture", 2.0), 1, g));
		assertTrue(GestureStorage.matches(answering("gesture", 2.01), 1, g));
		assertFalse(GestureStorage.matches(answering("sl", 99), 1, g));
		assertFalse(GestureStorage.matches(answering(null, 0), 1, g));
		assertFalse(GestureStorage.matchesSingleStroke(answering("sl", 5.0), g));
		assertTrue(GestureStorage.matchesSingleStroke(answering("sl", 5.01), g));
		try {
			GestureStorage.matches(answering("other", 9), 1, g);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void saveKeepsTheNewLibraryAndStrokeCountAndClearRemovesThem() throws Exception {
		assertEquals(1, GestureStorage.getStrokeCount(c));
		Gesture two = gesture(Z, V);
		GestureStorage.addGesture(GestureStorage.loadTempLibrary(c), two);
		GestureStorage.saveGesture(c, two);
		assertFalse(PrivateStorage.getFile("gesture_temp", c).exists());
		assertEquals(2, GestureStorage.getStrokeCount(c));
		GestureLibrary saved = GestureStorage.loadLibrary(c);
		assertEquals(8, saved.getGestures("sl").size());
		assertEquals(2, saved.getGestures("gesture").size());
		assertTrue(GestureStorage.matches(saved, 2, gesture(Z, V)));
		assertFalse(GestureStorage.matches(saved, 1, gesture(Z)));

		GestureStorage.clearGestures(c);
		assertFalse(PrivateStorage.getFile("gesture", c).exists());
		assertEquals(1, GestureStorage.getStrokeCount(c));
		assertTrue(GestureStorage.loadLibrary(c).getGestureEntries().isEmpty());
		GestureStorage.clearGestures(c);
		PrivateStorage.writeString("3", "s0Tr6OKECNgjoEHMaZdb", c);
		assertEquals(3, GestureStorage.getStrokeCount(c));
	}
}
