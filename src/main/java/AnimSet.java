/**
 * Animation: a frame count and two frame arrays.
 */
public final class AnimSet {
	/** Number of frames in the animation. */
	public int count;
	/**
	 * The frame count is stored separately and is not tied to either array length.
	 */
	public Frame[] altFrames;
	public Frame[] frames;

}
