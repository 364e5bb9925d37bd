/*
 * Holds integer identifiers for animations, which other classes refer to by field name.
 */
package jalravia.lockscreen;

public final class AnimationResources {
	/**
	 * anim
	 */
	/**
	 * 促销弹出
	 */
	public static final int promotion_push_up_in = 0x7f040000;

	public static final int promotion_push_up_out = 0x7f040001;
	public static final int shake = 0x7f040002;
}
