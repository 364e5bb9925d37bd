/*
 * Formats today's date into a TextView in one of three styles and redraws it once a day on the
 * PeriodicTextUpdater schedule. The format field is read at every refresh, and DateTimeUpdater
 * changes it between stop and refresh. getDateFormats renders today in each style that would look
 * different in the current locale. Sample positions 0, 1 and 2 match the styles getText picks for
 * the default format, "1" and "2".
 */
package outbox.common.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import java.text.DateFormatSymbols;

public final class DateText extends PeriodicTextUpdater
{
    public DateText(TextView dateText, String format)
    {
        super(dateText);
        this.format = format;
    }

    String format;

    /**
     * The samples use the current time and the default locale's symbols, so they show what the
     * view would display right now.
     */
    public static String[] getDateFormats(Context context)
    {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        // When a locale's abbreviated names equal the full ones, an abbreviated style would render
        // the same text as the longer style.
        boolean shortMonthsSameAsLong = sameEntries(symbols.getMonths(), symbols.getShortMonths());
        boolean shortWeekdaysSameAsLong = sameEntries(symbols.getWeekdays(), symbols.getShortWeekdays());

        long now = System.currentTimeMillis();

        String[] samples;
        // If both pairs match, only the long sample is returned. If only the months match, the
        // long and abbreviated-weekday samples are returned. Any other combination returns all
        // three.
        if (shortWeekdaysSameAsLong && shortMonthsSameAsLong)
            samples = new String[] { DateUtils.formatDateTime(context, now, formats[longDefault]) };
        else if(shortMonthsSameAsLong && !shortWeekdaysSameAsLong)
            samples = new String[]
            {
                DateUtils.formatDateTime(context, now, formats[longDefault]),
                DateUtils.formatDateTime(context, now, formats[shortDefault])
            };
        else
            samples = new String[]
            {
                DateUtils.formatDateTime(context, now, formats[longDefault]),
                DateUtils.formatDateTime(context, now, formats[shortDefault]),
                DateUtils.formatDateTime(context, now, formats[shortest])
            };
        return samples;
    }

    private static boolean sameEntries(String[] arr1, String[] arr2)
    {
        // arr1's length drives the loop and arr2 is indexed at the same positions, so arr2 must be
        // at least as long as arr1.
        for (int i = 0; i < arr1.length; i++)
            if (!arr1[i].equals(arr2[i]))
                return false;
        return true;
    }

    @Override
    protected final String getText()
    {
        long now = System.currentTimeMillis();

        // "1" abbreviates the weekday and "2" also abbreviates the month. Any other value,
        // including null, gives the full style. The comparison is made on the literal, so a null
        // format does not throw.
        return "1".equals(this.format) ?
                DateUtils.formatDateTime(this.view.getContext(), now, formats[shortDefault])
          : "2".equals(this.format) ?
                DateUtils.formatDateTime(this.view.getContext(), now, formats[shortest])
          :
              DateUtils.formatDateTime(this.view.getContext(), now, formats[longDefault]);
    }

    @Override
    protected final long getInterval()
    {
        // PeriodicTextUpdater aligns this interval to local midnight, so the date changes just
        // after the day turns.
        return DateUtils.DAY_IN_MILLIS;
    }

    private static final int longDefault = 0;
    private static final int shortDefault = 1;
    private static final int shortest = 2;
    /**
     * The array is indexed by longDefault, shortDefault and shortest. Every style shows the
     * weekday and date without the year, and each later entry adds one more abbreviation flag.
     */
    private static final int[] formats = new int[]
    {
        DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE,
        DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_WEEKDAY,
        DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH
    };
}
