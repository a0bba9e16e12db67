/**
 * A sprite instance: holds its template, layer, current
 * animation index and target reference.
 */
public final class SpriteRef {
	/** Current animation index. */
	public int index;
	/** Owning layer. */
	public Layer layer;
	/** Target actor; may be null. */
	public Actor target;
	/** Definition template. */
	public Template template;
	/** Whether the ref is currently active. */
	public boolean active;

	/** @return The duration of the template entry at the current index. */
	public final int getCurrentDuration() {
		// The template must be non-null and the index must lie within template.entries, or this
		// throws.
		return this.template.entries[this.index].duration;
	}
}
