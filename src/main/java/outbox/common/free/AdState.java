package outbox.common.free;

interface AdState {

    void activate();

    void reset();

    void tick();
}
