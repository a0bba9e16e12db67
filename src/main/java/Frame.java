/** One frame of an animation, shown for its duration. */
public final class Frame {
	public int duration;
}
