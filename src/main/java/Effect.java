/**
 * Base for effects that subclasses update and draw; the four static SyncVector lists are shared by
 * every effect.
 */
public abstract class Effect {
	public static SyncVector effects = new SyncVector();

	public static SyncVector added = new SyncVector();

	public static SyncVector removed = new SyncVector();

	public static SyncVector pending = new SyncVector();

	public abstract void update();

	public abstract void draw(ScaledGraphics g);
}
