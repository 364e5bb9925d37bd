/*
 * Reads a boolean from the app's private "ui" SharedPreferences file in the calling process, and
 * returns defaultValue when the key is unset.
 */
package outbox.common.utils;

import android.content.Context;

public final class UiPrefs
{
    public static boolean getUiBoolean(Context context, String key, boolean defaultValue)
    {
        return context.getSharedPreferences("ui", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
