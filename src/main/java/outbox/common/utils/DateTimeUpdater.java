/*
 * Pairs a TimeText and a DateText so that callers can start, stop or reconfigure both clock views
 * together.
 */
package outbox.common.utils;

import android.widget.TextView;

public final class DateTimeUpdater
{
    public DateTimeUpdater(
        TextView timeText,
        boolean twentyFourHourFormat,
        TextView dateText,
        String dateFormat)
    {
        time = new TimeText(timeText, twentyFourHourFormat);
        date = new DateText(dateText, dateFormat);
    }

    public final void refresh()
    {
        // Stopping first removes any pending ticks, so repeated refresh calls leave one scheduled
        // update per view instead of stacking them.
        stop();
        time.refresh();
        date.refresh();
    }

    public final void stop()
    {
        time.stop();
        date.stop();
    }

    public final void setTwentyFourHour(boolean twentyFourHour)
    {
        // Both setters follow the order stop, change, refresh, so the new setting shows at once
        // and the old schedule is replaced rather than duplicated.
        time.stop();
        time.twentyFourHour = twentyFourHour;
        time.refresh();
    }

    public final void setDateFormat(String dateType)
    {
        date.stop();
        date.format = dateType;
        date.refresh();
    }

    protected DateText date;
    protected TimeText time;
}
