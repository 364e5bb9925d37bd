/*
 * Declares no members, so it holds no identifiers.
 */
package jalravia.lockscreen;

public final class NoResources {
}
