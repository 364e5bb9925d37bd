/*
 * Plays one sound at a time through a single reused MediaPlayer. If stop is called during
 * playback, releasing the player waits until the sound finishes. After release the player field is
 * null, so a later play call throws inside the try and is skipped.
 */
package outbox.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public final class SoundPlayer implements MediaPlayer.OnCompletionListener
{
    public SoundPlayer(Context context)
    {
        this.context = context;
        player = new MediaPlayer();
    }

    public final void play(Uri soundUri)
    {
        try
        {
            if (soundUri != null)
            {
                // reset returns the reused player to the idle state, so a new data source can be
                // set even after an earlier sound.
                player.reset();
                player.setDataSource(context, soundUri);
                player.setVolume(0.5f, 0.5f);
                player.setOnCompletionListener(this);
                // prepare is synchronous and blocks the calling thread until the source is ready
                // to start.
                player.prepare();
                player.start();
            }
        }
        // playback errors are ignored
        catch (Exception e) { }
    }

    @Override
    public final void onCompletion(MediaPlayer mp)
    {
        // Completion releases the player only after stop has been called; otherwise it stays ready
        // for the next play.
        if (stopRequested)
            release();
    }

    private void release()
    {
        if (player != null)
        {
            player.release();
            player = null;
        }
    }

    public final void stop()
    {
        stopRequested = true;
        // An idle player is released now. While a sound is playing, the release is left to
        // onCompletion.
        if (stopRequested && player != null && !player.isPlaying())
            release();
    }


    private Context context;
    private MediaPlayer player;

    private boolean stopRequested = false;
}
