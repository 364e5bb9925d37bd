/*
 * A ContentProvider that exposes SharedPreferences files to other processes; each Uri names a
 * file, a key and a value type in three path segments. query returns a one-row cursor with a
 * "value" column, or null. update writes a string or a long and reports one row. delete removes
 * the key, while insert and getType do nothing. buildUri builds these Uris from the authority
 * string resource, which must match the provider's declared authority for the resolver to route
 * calls here.
 */
package outbox.common.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;
import java.util.Locale;

import jalravia.lockscreen.StringIds;

public class PreferenceProvider extends ContentProvider
{
    // supported format of Uri: content://authority/somePrefFileName/someKey/string
    //                      or: content://authority/somePrefFileName/someKey/long
    public static Uri buildUri(Context context, String prefFileName, String key,
            String type)
    {
        String template = "content://%s/%s/%s/%s";
        String authority = context.getString(StringIds.multiprocess_preferences_authority);
        // Locale.US keeps the formatting independent of the device locale. The parts are inserted
        // as given, so a key containing a slash would add an extra path segment.
        String uriAsText = String.format(Locale.US, template, authority, prefFileName, key, type);
        return Uri.parse(uriAsText);
    }

    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        MatrixCursor result = null;

        // Segment 0 is the file name, segment 1 the key and segment 2 the type. A Uri with fewer
        // segments makes get throw IndexOutOfBoundsException.
        List<String> pathSegments = uri.getPathSegments();
        SharedPreferences prefs = getPreferences(pathSegments.get(0));
        String key = pathSegments.get(1);

        // A missing key yields null rather than an empty cursor, and MultiprocessPrefs turns that
        // into its default.
        if (prefs.contains(key)) {
            String type = pathSegments.get(2);
            Object value = null;

            if ("string".equals(type))
                value = prefs.getString(key, null);
            else if ("long".equals(type))
                value = prefs.getLong(key, 0);
            else
                return result;

            result = singleValueCursor(value);
        }

        return result;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // The count stays 0 for a type other than "string" or "long", and nothing is written.
        int rowsUpdated = 0;

        List<String> pathSegments = uri.getPathSegments();
        SharedPreferences prefs = getPreferences(pathSegments.get(0));
        String key = pathSegments.get(1);
        String type = pathSegments.get(2);

        if ("string".equals(type)) {
            // commit writes synchronously, so the value is stored before update returns to the
            // caller.
            prefs.edit().putString(key, values.getAsString("value")).commit();
            rowsUpdated = 1;
        }
        else if ("long".equals(type)) {
            // getAsLong returns null when "value" is absent or cannot be converted, and unboxing
            // it for putLong then throws.
            prefs.edit().putLong(key, values.getAsLong("value")).commit();
            rowsUpdated = 1;
        }

        return rowsUpdated;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int rowsDeleted = 0;

        List<String> pathSegments = uri.getPathSegments();
        SharedPreferences prefs = getPreferences(pathSegments.get(0));
        String key = pathSegments.get(1);

        // Reports 0 rows when the key was absent and 1 when it was removed.
        if (prefs.contains(key)) {
            prefs.edit().remove(key).commit();
            rowsDeleted = 1;
        }

        return rowsDeleted;
    }

    private SharedPreferences getPreferences(String prefFileName)
    {
        Context context = getContext();
        // Every caller's access runs in the process hosting this provider, so all processes read
        // and write through this one SharedPreferences instance.
        return context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    private static MatrixCursor singleValueCursor(Object value)
    {
        final String[] columns = { "value" };
        // A capacity of 1 matches the single row that is added.
        final MatrixCursor result = new MatrixCursor(columns, 1);
        result.newRow().add(value);
        return result;
    }
}
