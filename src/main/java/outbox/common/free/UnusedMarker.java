package outbox.common.free;

public final class UnusedMarker {

}
