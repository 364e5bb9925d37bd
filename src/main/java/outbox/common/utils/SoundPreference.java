/*
 * A ringtone picker preference for notification sounds that maps the system default notification
 * entry to a built-in lock or unlock sound. The preference key decides which built-in file path
 * applies. The picker offers that path as its default entry, and picking it stores the default
 * notification Uri string. lockSoundUri and unlockSoundUri turn a stored value back into a Uri for
 * playback, and an empty value yields null.
 */
package outbox.common.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.provider.Settings;
import android.util.AttributeSet;

import com.apputils.AppActions;
import com.crashlytics.android.Crashlytics;

import jalravia.lockscreen.StringIds;

public class SoundPreference extends RingtonePreference
{
    public SoundPreference(Context context)
    {
        super(context);
        initRingtone();
    }

    public SoundPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initRingtone();
    }

    public SoundPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initRingtone();
    }

    private void initRingtone()
    {
        setRingtoneType(RingtoneManager.TYPE_NOTIFICATION);
        // When the picker shows a default entry, the default notification Uri string becomes the
        // preference's default value. lockSoundUri and unlockSoundUri later map that value to the
        // built-in files.
        if (getShowDefault())
            setDefaultValue(defaultNotificationUri);

        String key = getKey();
        // Any key other than the lock or unlock sound key leaves soundPath null, so persistString
        // never substitutes a value for it.
        soundPath = getContext().getString(StringIds.lock_sound_key).equals(key)
                ? builtInSounds[lockSoundId]
                : getContext().getString(StringIds.unlock_sound_key).equals(key)
                        ? builtInSounds[unlockSoundId] : null;
    }

    @Override
    protected void onClick()
    {
        // Launching the picker can throw when permission is denied or no activity can handle it.
        // Both cases show a message instead of propagating.
        try {
            super.onClick();
        }
        catch (SecurityException e) {
            AppActions.showMessage("Failed to pick ringtone.", getContext());
        }
        catch (ActivityNotFoundException e) {
            AppActions.showMessage("No app found to pick ringtone.", getContext());
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPrepareRingtonePickerIntent(Intent ringtonePickerIntent)
    {
        super.onPrepareRingtonePickerIntent(ringtonePickerIntent);

        ringtonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getTitle());
        if (getShowDefault()) {
            // The picker's default entry points at this key's built-in file path. When no path is
            // known, the key is first recorded in Crashlytics.
            if (soundPath == null)
                Crashlytics.setString("sound pref key", getKey());
            ringtonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                    Uri.parse(soundPath));
        }
    }

    @Override
    protected boolean persistString(String value)
    {
        // A saved value equal to soundPath is stored as the default notification Uri string,
        // matching the default set in initRingtone. For example, choosing the lock default stores
        // that Uri, which lockSoundUri maps back to the Lock file.
        return super.persistString(soundPath != null && soundPath.equals(value) ? defaultNotificationUri : value);
    }

    public static Uri lockSoundUri(String value)
    {
        // Null (nothing stored) and the default notification Uri both resolve to the built-in lock
        // file. An empty string resolves to null, and any other value is parsed as given.
        if (value == null || defaultNotificationUri.equals(value))
            return Uri.parse(builtInSounds[lockSoundId]);
        else if (value.isEmpty())
            return null;
        else
            return Uri.parse(value);
    }

    public static Uri unlockSoundUri(String value)
    {
        // Applies the same mapping as lockSoundUri, with the built-in unlock file.
        if (value == null || defaultNotificationUri.equals(value))
            return Uri.parse(builtInSounds[unlockSoundId]);
        else if (value.isEmpty())
            return null;
        else
            return Uri.parse(value);
    }

    public static Uri parseUri(String value)
    {
        // A plain parse with no built-in substitution, in which null and empty both give null.
        return value == null || value.isEmpty() ? null : Uri.parse(value);
    }

    private String soundPath;
    private static final String defaultNotificationUri = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
    /**
     * Indexed by lockSoundId and unlockSoundId. The entries are plain file paths, so the Uris
     * parsed from them have no scheme.
     */
    private static final String[] builtInSounds = new String[]
    {
        "/system/media/audio/ui/Lock.ogg",
        "/system/media/audio/ui/Unlock.ogg",
    };
    private static final int lockSoundId = 0;
    private static final int unlockSoundId = 1;
}
