/*
 * Stores the locker and notification switches as longs of 1 or 0 in the "mpref" preference file.
 * Reads go through a ContentResolver query and writes through PrefWriter's update, both on Uris
 * built by PreferenceProvider.buildUri with type "long".
 */
package outbox.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

// Reads and writes preferences through PreferenceProvider so that several processes
// can share them.
public final class MultiprocessPrefs
{
    public static long getLongPref(Context context, String key, long defaultValue)
    {
        // The default is kept when the resolver returns no cursor or an empty one.
        // PreferenceProvider returns null for a missing key, so an unset key gives defaultValue.
        long result = defaultValue;
        final Uri uri = PreferenceProvider.buildUri(context, "mpref", key, "long");
        final ContentResolver resolver = context.getContentResolver();
        final Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
                result = cursor.getLong(cursor.getColumnIndex("value"));
            cursor.close();
        }
        return result;
    }

    private static void setLongPref(Context context, String key, long value)
    {
        PrefWriter.putLongPref(context, "mpref", key, value);
    }

    public static void setLockerEnabled(Context context, boolean enabled)
    {
        long value = enabled ? 1 : 0;
        MultiprocessPrefs.setLongPref(context, "enable_locker", value);
    }

    public static boolean isNotificationEnabled(Context context)
    {
        // Until a value is stored, notifications default to on from Honeycomb onward and to off on
        // older releases.
        int intDefault = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? 1 : 0;
        long value = getLongPref(context, "notification", intDefault);
        // Any non-zero stored value counts as enabled.
        return value != 0;
    }

    public static void setNotificationEnabled(Context context, boolean enabled)
    {
        long value = enabled ? 1 : 0;
        MultiprocessPrefs.setLongPref(context, "notification", value);
    }
}
