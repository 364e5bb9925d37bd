/*
 * Runs as a Runnable on a Handler bound to the constructing thread's Looper, and its run starts
 * the locker service overlay. It also keeps a wake lock slot in static state that every instance
 * shares. isWakeLockHeld only reports whether that field is non-null.
 */
package outbox.common.utils;

import android.os.Handler;
import android.os.PowerManager;

import outbox.common.LockerService;

public final class LockerWakeHelper implements Runnable
{
    public LockerWakeHelper(LockerService service)
    {
        this.service = service;
        handler = new Handler();
    }

    public final void stop()
    {
        // Cancelling the pending run first keeps the overlay from starting after stop. The shared
        // wake lock is then dropped.
        handler.removeCallbacks(this);
        releaseWakeLock();
    }

    @Override
    public final void run()
    {
        service.startOverlay();
    }

    public static void releaseWakeLock()
    {
        // Nulling the field after release makes repeated calls no-ops.
        if (wakeLock != null)
        {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public static boolean isWakeLockHeld()
    {
        return wakeLock != null;
    }

    public LockerService service;

    public Handler handler;

    public static PowerManager.WakeLock wakeLock;
}
