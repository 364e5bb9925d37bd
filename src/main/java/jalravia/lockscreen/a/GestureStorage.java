/*
 * Keeps the saved gesture as a file-backed library under the entry name "gesture", plus its stroke
 * count, both cached in static fields. loadTempLibrary seeds a separate temp file for recording.
 * saveGesture renames that temp file over the saved one, reloads it and adds the gesture again.
 * Multi-stroke gestures are flattened into one stroke before storing or recognizing, so the stroke
 * count is kept and compared separately.
 */
package jalravia.lockscreen.a;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;

import com.appdata.storage.LegacyStorage;
import com.appdata.storage.PrivateStorage;

import jalravia.lockscreen.RawResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class GestureStorage
{
  /**
   * Shared by all callers; null makes the next loadLibrary migrate and read the file again, as
   * saveGesture and clearGestures rely on.
   */
  private static GestureLibrary library = null;
  private static int strokeCount = 0;

  public static GestureLibrary loadLibrary(Context context)
  {
    if (library == null) {
        // Move a gesture file left at the legacy location into private storage.
        try {
            File oldFile = LegacyStorage.getFile("gesture" ,context);
            if (oldFile.exists()) {
                File newFile = PrivateStorage.getFile("gesture" ,context);
                // An existing private file is kept, and the legacy file is deleted either way.
                if (!newFile.exists()) {
                    StreamUtils.copy(new FileInputStream(oldFile), new FileOutputStream(newFile));
                }
                oldFile.delete();
            }
        } catch (IOException e) {
        }
        library = GestureLibraries.fromFile(PrivateStorage.getFile("gesture" ,context));
      library.load();
    }
    return library;
  }

  public static int getStrokeCount(Context context)
  {
    if (strokeCount <= 0)
      try
      {
        String count = PrivateStorage.readString("s0Tr6OKECNgjoEHMaZdb", context);
        // A missing or unparsable value gives 1; a stored 0 is returned but read again next call,
        // since the cache test is <= 0.
        strokeCount = count == null ? 1 : Integer.parseInt(count);
      }
      catch (Exception e)
      {
        strokeCount = 1;
      }
    return strokeCount;
  }

  public static boolean matches(GestureLibrary library, int strokesCount, Gesture gesture)
  {
    if (strokesCount != gesture.getStrokesCount())
      return false;
    ArrayList<Prediction> predictions = library.recognize(toSingleStroke(gesture));
    if ((predictions == null) || (predictions.isEmpty()))
      return false;
    // Only the top prediction counts: an "sl" best match rejects, a "gesture" best match needs a
    // score above 2.0, and any other name throws IllegalArgumentException.
    Prediction prediction = predictions.get(0);
    if ("sl".equals(prediction.name))
      return false;
    if ("gesture".equals(prediction.name))
      return prediction.score > 2.0D;
    throw new IllegalArgumentException();
  }

  public static void saveGesture(Context context, Gesture gesture)
  {
    File gestureFile = PrivateStorage.getFile("gesture", context);
    gestureFile.delete();
    File tempFile = PrivateStorage.getFile("gesture_temp", context);
    tempFile.renameTo(gestureFile);
    // Clearing the cache first makes loadLibrary open the file just renamed into place.
    library = null;
    library = loadLibrary(context);
    addGesture(library, gesture);
    try {
      strokeCount = gesture.getStrokesCount();
      // A failed write is ignored, leaving only the in-memory count updated.
      PrivateStorage.writeString(String.valueOf(strokeCount), "s0Tr6OKECNgjoEHMaZdb", context);
    }
    catch (IOException e)
    {
    }
  }

  public static void addGesture(GestureLibrary library, Gesture gesture)
  {
    library.addGesture("gesture", toSingleStroke(gesture));
    library.save();
  }

  public static void clearGestures(Context context)
  {
    PrivateStorage.delete("gesture", context);
    library = null;
    PrivateStorage.delete("s0Tr6OKECNgjoEHMaZdb", context);
    strokeCount = 0;
  }

  // Joins all strokes into a single stroke so multi-stroke gestures can be recognized.
  private static Gesture toSingleStroke(Gesture gesture)
  {
    if (gesture.getStrokesCount() > 1) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        ArrayList<GestureStroke> strokes = gesture.getStrokes();
        for (GestureStroke stroke : strokes) {
            // stroke.points holds x,y pairs, so stepping by two reads one point; strokes of 3 and
            // 2 points become one 5-point stroke with zero timestamps.
            for (int i = 0; i < stroke.points.length; i += 2) {
                points.add(new GesturePoint(stroke.points[i], stroke.points[i + 1], 0L));
            }
        }
        gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
    }
    return gesture;
  }

  public static GestureLibrary loadTempLibrary(Context context)
  {
    File file = PrivateStorage.getFile("gesture_temp", context);
    try {
      // Each call overwrites the temp file with the raw resource, discarding anything recorded
      // earlier; a failed copy is ignored and whatever the file holds is loaded.
      StreamUtils.copy(context.getResources().openRawResource(RawResources.sl), new FileOutputStream(file));
    }
    catch (IOException e)
    {
    }
    GestureLibrary lib = GestureLibraries.fromFile(file);
    lib.load();
    return lib;
  }

  public static void clearTempLibrary(Context context)
  {
    PrivateStorage.delete("gesture_temp", context);
  }

  public static boolean matchesSingleStroke(GestureLibrary library, Gesture gesture)
  {
    if (gesture.getStrokesCount() != 1)
      return false;
    ArrayList<Prediction> predictions = library.recognize(gesture);
    if ((predictions == null) || (predictions.isEmpty()))
      return false;
    Prediction prediction = predictions.get(0);
    return prediction.score > 5.0D;
  }
}
