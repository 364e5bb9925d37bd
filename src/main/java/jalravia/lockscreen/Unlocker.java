/*
 * Base class for unlock methods. Each one holds its Locker and implements setShown to show or hide
 * its input.
 */
package jalravia.lockscreen;

abstract class Unlocker {
	final Locker locker;

	private Unlocker(Locker locker) {
		this.locker = locker;
	}

	Unlocker(Locker locker, byte ignored) {
		this(locker);
	}

	abstract void setShown(boolean show);
}
