/*
 * Shows the current hour and minute in a TextView and redraws at each local minute boundary via
 * PeriodicTextUpdater. twentyFourHour is read on every refresh, so changing it takes effect at the
 * next refresh.
 */
package outbox.common.utils;

import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class TimeText extends PeriodicTextUpdater
{
    public TimeText(TextView timeText, boolean twentyFourHourFormat)
    {
        super(timeText);
        this.twentyFourHour = twentyFourHourFormat;
    }

    boolean twentyFourHour;

    @Override
    protected final String getText()
    {
        Calendar cal = Calendar.getInstance();
        if (twentyFourHour)
        {
            // Locale.US keeps ASCII digits, and %02d pads the minutes, so 9:05 is shown rather
            // than 9:5.
            return String.format(Locale.US, "%d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        }

        // Calendar.HOUR runs from 0 to 11, so 0 is shown as 12: 00:05 becomes 12:05 and 13:05
        // becomes 1:05. No AM or PM marker is appended.
        int hour = cal.get(Calendar.HOUR);
        return String.format(Locale.US, "%d:%02d", hour == 0 ? 12 : hour, cal.get(Calendar.MINUTE));
    }

    @Override
    protected final long getInterval()
    {
        return DateUtils.MINUTE_IN_MILLIS;
    }
}
