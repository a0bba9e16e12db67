/**
 * Projectile that, after an optional ballistic phase, homes in on the
 * first actor and is removed on contact with its hit box.
 */
public final class Seeker {
	private int x;
	private int y;
	private int vx;
	private int vy;
	// animation frame, wraps at frameCounts[0]
	private int frame;
	// current target position (actor x, y - halfHeight)
	private int targetX;
	private int targetY;
	// homing speed, grows each tick
	private int age;
	// 0 or 4 = homing, 1..3 = ballistic phase
	private int state;
	private static int[] frameCounts;

	static {
		// Only frameCounts[0] is read, so the animation frame cycles through 0 to 3.
		frameCounts = new int[]{4, 1, 4};
	}

	/** Per-frame update: ballistic while state is 1..3, homing otherwise. */
	public final void update() {
		// A state of 0 or below, or 4 and above, means homing; states 1 to 3 are the ballistic
		// phase.
		if (this.state <= 0 || this.state >= 4) {
			// The first actor is always the target, so the actors list must not be empty while
			// homing.
			Actor target = (Actor) GameState.actors.elementAt(0);
			this.targetX = target.x;
			this.targetY = target.y - target.halfHeight;
			this.x += this.vx;
			this.y += this.vy;
			this.age++;
			// The velocity is re-aimed at the target every tick, with a magnitude driven by the
			// growing age.
			this.vx = RandomUtil.velocityX(RandomUtil.angleTo(this.targetX - this.x, this.targetY - this.y),
					this.age);
			this.vy = RandomUtil.velocityY(RandomUtil.angleTo(this.targetX - this.x, this.targetY - this.y),
					this.age);
			this.frame++;
			if (this.frame == frameCounts[0])
				this.frame = 0;
			// The hit test uses strict bounds around the point half a height above the actor.
			if (this.x < this.targetX + target.halfWidth && this.x > this.targetX - target.halfWidth && this.y < this.targetY + target.halfHeight && this.y > this.targetY - target.halfHeight) {
				GameState.seekers.removeElement(this);
				return;
			}
		} else {
			this.x += this.vx;
			this.y += this.vy;
			// Gravity adds 2 to vy per tick, while vx is damped by 1 per tick toward the range -2
			// to 2.
			this.vy += 2;
			if (this.vx < -2)
				this.vx++;
			if (this.vx > 2)
				this.vx--;
			// The ballistic phase ends only when vy equals exactly 6. Homing then starts at age
			// 11, aimed at the last known target point.
			if (this.vy == 6) {
				if (this.state == 2)
					this.state = 0;
				else
					this.state = 4;
				this.age = 11;
				this.vx = RandomUtil.velocityX(RandomUtil.angleTo(this.targetX - this.x, this.targetY - this.y),
						this.age);
				this.vy = RandomUtil.velocityY(RandomUtil.angleTo(this.targetX - this.x, this.targetY - this.y),
						this.age);
			}
		}
	}

}
