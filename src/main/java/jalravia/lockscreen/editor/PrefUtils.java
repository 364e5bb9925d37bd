/*
 * Reads and writes the lock-screen layout preferences through SettingsActivity's UI preference
 * store. The size getters share one fallback rule: a missing or negative stored float means the
 * integer resource default applies. Each savePreference overload opens an editor, puts one typed
 * value and commits it synchronously.
 */
package jalravia.lockscreen.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import jalravia.lockscreen.R;
import jalravia.lockscreen.SettingsActivity;

final class PrefUtils {

    public static boolean isTwentyFourHour(final Context context) {
        return SettingsActivity.getUiPreferences(context).getBoolean("time_format", true);
    }

    public static float getTimeSize(final Context context) {
        return getSizePref(context, "time_size", R.integer.default_time_size);
    }

    private static float getSizePref(final Context context, final String key, final int id) {
        float pref = SettingsActivity.getUiPreferences(context).getFloat(key, -1);
        // -1 marks a missing key, and any negative stored value also falls back. Example: with no
        // time_size saved, default_time_size comes from resources, while a saved 18.5 is returned
        // as it is.
        return pref < 0 ? context.getResources().getInteger(id) : pref;
    }

    public static float decrementSize(final float size) {
        // Keeps sizes above zero: 5 becomes 4 and 1.5 becomes 0.5, but 1 or 0.8 stays unchanged.
        return size - 1 > 0 ? size - 1 : size;
    }

    public static boolean isShowBattery(final Context context) {
        return SettingsActivity.getUiPreferences(context).getBoolean("show_battery", true);
    }

    public static String getDateFormat(final Context context) {
        // The date format is kept as a string, with "0" as the default.
        return SettingsActivity.getUiPreferences(context).getString("date_format2", "0");
    }

    public static float getDateSize(final Context context) {
        return getSizePref(context, "date_size", R.integer.default_date_size);
    }

    public static String getSliderMessage(final Context context) {
        // Null when no message was ever saved; an empty string can also be stored.
        return SettingsActivity.getUiPreferences(context).getString("slider_message", null);
    }

    public static String getSliderMessageOrDefault(final Context context) {
        String message = getSliderMessage(context);
        // Null and empty both fall back to a default string, which is picked by
        // SettingsActivity.isGestureEnabled.
        return message == null || message.isEmpty() ? context.getString(SettingsActivity.isGestureEnabled(context)
                ? R.string.default_slider_message_gesture
                : R.string.default_slider_message_slide) : message;
    }

    public static float getSliderSize(final Context context) {
        return getSizePref(context, "slider_size", R.integer.default_slider_size);
    }

    public static float getBatterySize(final Context context) {
        return getSizePref(context, "battery_size", R.integer.default_battery_size);
    }

    static void centerVertical(final View tv) {
        // center vertically
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        // Both rules set the vertical position, so the bottom rule is cleared to leave centering
        // as the only vertical rule.
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        tv.setLayoutParams(lp);
    }

    static void savePreference(final Context context, final String key, final boolean value) {
        SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(context).edit();
        editor.putBoolean(key, value);
        // commit blocks until the value is written; its boolean result is ignored here and in the
        // overloads below.
        editor.commit();
    }

    static void savePreference(final Context context, final String key, final int value) {
        SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    static void savePreference(final Context context, final String key, final float value) {
        SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(context).edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    static void savePreference(final Context context, final String key, final String value) {
        SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
