/*
 * Base class for TextViews that redraw on calendar boundaries. Subclasses supply the text and the
 * interval. refresh sets the text, then posts an UpdateTask that calls refresh again, so the cycle
 * repeats until stop removes the pending task.
 */
package outbox.common.utils;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.TimeZone;

public abstract class PeriodicTextUpdater
{
    public PeriodicTextUpdater(TextView view)
    {
        this.view = view;
        this.handler = new Handler();
        this.tick = new UpdateTask(this);
    }

    protected abstract String getText();

    protected abstract long getInterval();


    protected final void refresh()
    {
        view.setText(getText());

        // schedule the next update at the start of the next interval in local time
        long now = System.currentTimeMillis();
        now += TimeZone.getDefault().getOffset(now);
        long interval = getInterval();
        // Adding the zone offset makes the modulo align to local boundaries. With a one-minute
        // interval at local time 12:00:45, now % 60000 is 45000, so the next tick comes in 15000
        // ms.
        long nextTickInMillis = interval - now % interval;
        // postAtTime works on the uptime clock, so the delay is added to uptimeMillis rather than
        // to wall-clock time.
        handler.postAtTime(tick, SystemClock.uptimeMillis() + nextTickInMillis);
    }

    protected final void stop()
    {
        handler.removeCallbacks(this.tick);
    }


    TextView view;

    private Handler handler;
    private Runnable tick;
}
