/**
 * Particle effect sprite. Two modes:
 *   • Mode 1 (single sparkle, follows {@link #target}): rises from
 *     its start point, then homes in on the target; when its timer
 *     runs out it snaps to {@code target.x, target.y - target.height/2}.
 *   • Mode 2 (multi-sparkle field, fixed origin): five sparks drift
 *     upward, each swinging sideways within ±20 of the origin x.
 */
public final class Spark {
	private int x;
	private int y;
	private int startX;
	private int startY;
	// 1 = rising, 2 = homing to the target.
	private int state;
	// Mode-1 homing timer in ticks.
	private int timer;
	// 1 = single target-following sparkle, 2 = multi-sparkle field.
	private int mode;
	private Actor target;
	// Per-spark X / Y / direction-sign arrays.
	private int[] xs;
	private int[] ys;
	private int[] dirs;

	/** Mode 1: single sparkle that follows {@code target}. */
	public Spark(int startX, int startY, Actor target) {
		this.x = startX;
		this.y = startY;
		this.startX = startX;
		// The rising phase ends 20 + nextInt(40) above the given start y.
		this.startY = startY - (RandomUtil.nextInt(40) + 20);
		this.state = 1;
		this.mode = 1;
		this.target = target;
	}

	/** Mode 2: five-spark drift fixed at ({@code x}, {@code y}). */
	public Spark(int x, int y) {
		this.state = 1;
		this.mode = 2;
		this.startX = x;
		this.startY = y;
		this.xs = new int[5];
		this.ys = new int[5];
		this.dirs = new int[5];
		this.timer = 300;
		for (int i = 0; i < this.xs.length; i++) {
			this.xs[i] = RandomUtil.nextInRange(x - 20, x + 20);
			this.ys[i] = (y - 10);
			// Even-indexed sparks start moving right and odd-indexed sparks start moving left, so
			// the field spreads both ways.
			this.dirs[i] = (i % 2 == 0) ? 1 : -1;
		}
	}

	public final void update() {
		if (this.mode == 1) {
			// A sparkle with a null target removes itself on its next update.
			if (this.target == null) {
				GameState.sparks.removeElement(this);
				return;
			}
			if (this.state == 1) {
				if (this.y > this.startY) {
					this.y -= 2;
					// tickCount % 3 runs 0, 1, 2, so the x step runs +1, 0, -1 and the sparkle
					// wobbles while it rises.
					this.x += 1 - (Constants.tickCount % 3);
				} else
					this.state = 2;
				// The timer is reset on every rising tick, so homing always starts with 100 ticks.
				this.timer = 100;
			} else {
				this.timer--;
				// When the target is far on both axes, the sparkle closes 1/10 of the gap per
				// tick, otherwise 1/4. For example, a gap of 200 gives a step of 20.
				if (RandomUtil.abs(this.target.x - this.x) >= 50 && RandomUtil.abs(this.target.y - this.y) >= 50) {
					this.x += (this.target.x - this.x) / 10;
					this.y += (this.target.y - this.y) / 10;
				} else {
					this.x += (this.target.x - this.x) / 4;
					this.y += (this.target.y - this.y) / 4;
				}
				// Before the timer runs out, the sparkle is removed once it is within 10 of the
				// target on both axes. Afterwards it pins to the target until the timer drops
				// below -5, which is 6 more ticks.
				if (this.timer >= 0) {
					if (RandomUtil.abs(this.target.x - this.x) < 10 && RandomUtil.abs(this.target.y - this.y) < 10) {
						GameState.sparks.removeElement(this);
						return;
					}
				} else {
					this.x = this.target.x;
					this.y = this.target.y - this.target.height / 2;
				}
				if (this.timer < -5) {
					GameState.sparks.removeElement(this);
					return;
				}
			}
		} else if (this.mode == 2) {
			for (int i = 0; i < this.xs.length; i++) {
				// Each spark rises by tickCount % 5 (0 to 4) per update.
				this.ys[i] -= Constants.tickCount % 5;
				if (this.dirs[i] == -1)
					this.xs[i]--;
				else
					this.xs[i]++;
				// A spark reverses direction at 20 either side of the origin x, which keeps it
				// inside that band.
				if (this.xs[i] <= this.startX - 20 || this.xs[i] >= this.startX + 20)
					this.dirs[i] = -this.dirs[i];
				// The whole field is removed as soon as any one spark passes above y = 0.
				if (this.ys[i] < 0)
					GameState.sparks.removeElement(this);
			}
		}
	}

	public final void render(ScaledGraphics g) {
		if (this.mode == 1) {
			if (Constants.tickCount % 5 > 2)
				Sprites.draw(g, 1433, this.x, this.y, 0, 3);
			else
				Sprites.draw(g, 1434, this.x, this.y, 0, 3);
		} else {
			for (int i = 0; i < this.xs.length; i++) {
				if (Constants.tickCount % 5 > 2)
					Sprites.draw(g, 1433, this.xs[i], this.ys[i], 0, 3);
				else
					Sprites.draw(g, 1434, this.xs[i], this.ys[i], 0, 3);
			}
		}
	}
}
