package outbox.common;

public final class Placeholder {
}
