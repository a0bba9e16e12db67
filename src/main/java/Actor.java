/** A being in the game world. */
public class Actor {
	public int x;
	public int y;
	public int state;
	public int height;
	public int halfHeight;
	public int halfWidth;
	public int hp = 100;

	/** Takes a hit: the hit points drop by the value. */
	public void applyHit(int type, int value, boolean spinning, int kind) {
		// Only value changes hp, and nothing stops it going below zero.
		this.hp -= value;
	}
}
