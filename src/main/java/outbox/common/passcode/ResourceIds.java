/*
 * Empty final class with no fields or methods.
 */
package outbox.common.passcode;

public final class ResourceIds {
}
