/*
 * Writes one long preference through the ContentResolver to PreferenceProvider, putting it in the
 * "value" column that the provider's update reads.
 */
package outbox.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;

public final class PrefWriter
{
    public static void putLongPref(Context context, String prefFileName, String key, long value)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        Uri uri = PreferenceProvider.buildUri(context, prefFileName, key, "long");
        try
        {
            context.getContentResolver().update(uri, contentValues, null, null);
        }
        catch (IllegalArgumentException e)
        {
            // When the resolver rejects the Uri, a non-content scheme and a missing authority are
            // recorded as Crashlytics keys. The same exception is then rethrown, so callers still
            // see the failure.
            if (!"content".equals(uri.getScheme()))
                Crashlytics.setString("scheme", uri.getScheme());
            if (uri.getAuthority() == null)
                Crashlytics.setString("authority", "null");
            throw e;
        }
    }
}
