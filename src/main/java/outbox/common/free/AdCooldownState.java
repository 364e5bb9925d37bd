package outbox.common.free;

final class AdCooldownState extends AdCountdownState {
    final LockerAdManager managerRef;
    private final int cooldownSeconds;
    private long cooldownEnd = 0;

    AdCooldownState(LockerAdManager manager, int initialAttempts,
            int maxAttempts, int cooldown) {
            super(manager, initialAttempts, maxAttempts);
        managerRef = manager;
        this.cooldownSeconds = cooldown;
    }

    protected final boolean canShowAd() {
        return super.canShowAd() && System.currentTimeMillis() >= cooldownEnd;
    }

    public final void reset() {
        super.reset();
        cooldownEnd = System.currentTimeMillis() + 1000 * cooldownSeconds;
    }
}
