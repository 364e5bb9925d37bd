/*
 * The Runnable that PeriodicTextUpdater posts; it calls the owner's refresh, which redraws the
 * text and posts this same task again.
 */
package outbox.common.utils;

final class UpdateTask implements Runnable
{
    final PeriodicTextUpdater owner;

    UpdateTask(PeriodicTextUpdater owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.refresh();
    }
}
