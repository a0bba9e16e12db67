/** The view's position in the world. */
public final class Camera {
	/**
	 * Null until GameState.prepareView first creates it.
	 */
	public static Camera instance;
	public int x;
	public int y;
}
