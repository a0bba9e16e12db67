/**
 * Two-mode homing projectile: mode 0 flies to an actor and applies
 * a hit on arrival, mode 1 flies to a text entry and marks it done.
 * Heading turns by at most 15° per tick, and only when the target is
 * less than 90° off-axis or farther than 64 units. Despawns when
 * within 16 units on both axes or after 60 ticks.
 */
public final class HomingMissile extends Effect {

	private short speed;
	private int dx;
	private int dy;
	private int x;
	private int y;
	private TextEntry targetEntry;
	private int age;
	private int mode;
	private boolean spinning;
	private static int frame = 1;
	private boolean spinNext = false;
	private int hitType;
	private int hitValue;
	private Actor owner;
	private int kind;
	private int angle;
	private short power;

	/** Set the heading and recompute the velocity from the current speed. */
	private void setAngle(int angle) {
		this.angle = angle;
		// The velocity is speed times cos or sin of the heading, shifted right by 10.
		this.dx = this.speed * RandomUtil.cos(angle) >> 10;
		this.dy = this.speed * RandomUtil.sin(angle) >> 10;
	}

	/** Spawn a missile that flies to an actor and applies a hit there. */
	public static void spawnSpinning(int x, int y, boolean spin, short power, int kind, int hitType, int hitValue,
			Actor owner) {
		Effect.effects.addElement(new HomingMissile(x, y, spin, power, kind, hitType, hitValue, owner));
	}

	/** Spawn a missile that flies to a text entry. */
	public static void spawnHoming(int x, int y, TextEntry entry) {
		Effect.effects.addElement(new HomingMissile(x, y, entry));
	}

	private HomingMissile(int x, int y, boolean spin, short power, int kind, int hitType, int hitValue, Actor owner) {
		this.speed = 12288;
		this.age = 0;
		this.mode = 0;
		this.x = x;
		this.y = y;
		this.spinning = spin;
		this.power = power;
		this.kind = kind;
		this.hitType = hitType;
		this.hitValue = hitValue;
		this.owner = owner;
		if (spin) {
			this.setAngle(frame * 90);
			frame++;
			if (frame > 3)
				frame = 1;
		} else if (x > owner.x)
			this.setAngle(240);
		else
			this.setAngle(300);
	}

	private HomingMissile(int x, int y, TextEntry entry) {
		this.speed = 12288;
		this.age = 0;
		this.mode = 1;
		this.x = x;
		this.y = y;
		this.targetEntry = entry;
		// The starting heading is chosen the same way as for actors, using the entry's x.
		if (x > entry.xPos)
			this.setAngle(240);
		else
			this.setAngle(300);
	}

	/**
	 * Step toward the target with rotation-limited heading. Steer
	 * toward the target-relative angle only when |Δangle| < 90° or
	 * the squared distance exceeds 4096 (64²). Speed below 8192
	 * grows by 1024 per tick.
	 */
	public final void update() {
		int targetDx = 0;
		int targetDy = 0;
		if (this.mode == 0) {
			targetDx = this.owner.x - this.x;
			// The aim point is 10 above the actor's y.
			targetDy = this.owner.y - (10 + this.y);
			this.age++;
			// While the actor's state is 5 or 14, the missile is also pulled halfway to it on
			// every tick.
			if (this.owner.state == 5 || this.owner.state == 14) {
				this.x += (this.owner.x - this.x) / 2;
				this.y += (this.owner.y - this.y) / 2;
			}
			// The hit is applied on arrival within 16 on both axes, or unconditionally once the
			// missile is older than 60 ticks. The missile is then removed.
			if ((RandomUtil.abs(targetDx) < 16 && RandomUtil.abs(targetDy) < 16) || this.age > 60) {
				this.owner.applyHit(this.hitType, this.hitValue, this.spinning, this.kind);
				Effect.effects.removeElement(this);
				return;
			}
		} else if (this.mode == 1) {
			targetDx = this.targetEntry.xPos - this.x;
			targetDy = this.targetEntry.yPos - 10 - this.y;
			this.age++;
			if ((RandomUtil.abs(targetDx) < 16 && RandomUtil.abs(targetDy) < 16) || this.age > 60) {
				this.targetEntry.done = true;
				Effect.effects.removeElement(this);
				return;
			}
		}
		int targetAngle = RandomUtil.angleTo(targetDx, targetDy);
		int angleGap = Math.abs(targetAngle - this.angle);
		// Steering happens only when the target is less than 90 off the heading, or more than 64
		// away (squared distance 4096).
		if (angleGap < 90 || angleGap > 270 || targetDx * targetDx + targetDy * targetDy > 4096) {
			// Inside 15 the heading snaps to the target angle. Otherwise it turns 15 the shorter
			// way. For example, heading 350 and target 10 give a difference of -340, which is
			// below -180, so the heading becomes normalizeAngle(365).
			if (angleGap < 15 || angleGap > 345)
				this.angle = targetAngle;
			else if ((targetAngle - this.angle >= 0 && targetAngle - this.angle < 180)
					|| targetAngle - this.angle < -180)
				this.angle = RandomUtil.normalizeAngle(this.angle + 15);
			else
				this.angle = RandomUtil.normalizeAngle(this.angle - 15);
		}
		if (this.speed < 8192)
			this.speed = (short) (this.speed + 1024);
		this.dx = this.speed * RandomUtil.cos(this.angle) >> 10;
		this.dy = this.speed * RandomUtil.sin(this.angle) >> 10;
		// Both the remaining gap and the velocity are shifted right by 10 before being added to
		// the position.
		this.x += (targetDx + this.dx) >> 10;
		this.y += (targetDy + this.dy) >> 10;
	}

	/** Sprite per spinning flag, kind and power. */
	public final void draw(ScaledGraphics g) {
		if (this.spinning) {
			int frame = Constants.tickCount % 7;
			if (this.kind == 114) {
				if (frame < 4)
					Sprites.draw(g, 1299, this.x, this.y, 0, 3);
				else
					Sprites.draw(g, 1307, this.x, this.y, 0, 3);
			} else if (this.kind == 115) {
				// This cycle is 20 ticks long, and ticks 16 to 19 draw nothing.
				if ((frame = Constants.tickCount % 20) < 4)
					Sprites.draw(g, 1379, this.x, this.y, 0, 3);
				else if (frame < 8)
					Sprites.draw(g, 1380, this.x, this.y, 0, 3);
				else if (frame < 12)
					Sprites.draw(g, 1379, this.x, this.y, 0, 3);
				else if (frame < 16)
					Sprites.draw(g, 1382, this.x, this.y, 0, 3);
			} else if (this.kind == 116) {
				// This cycle is 17 ticks long, and tick 16 draws nothing.
				if ((frame = Constants.tickCount % 17) < 4)
					Sprites.draw(g, 1399, this.x, this.y, 0, 3);
				else if (frame < 8)
					Sprites.draw(g, 1400, this.x, this.y, 0, 3);
				else if (frame < 12)
					Sprites.draw(g, 1401, this.x, this.y, 0, 3);
				else if (frame < 16)
					Sprites.draw(g, 1402, this.x, this.y, 0, 3);
			} else if (this.kind == 139) {
				if ((frame = Constants.tickCount % 20) < 4)
					Sprites.draw(g, 1459, this.x, this.y, 0, 3);
				else if (frame < 8)
					Sprites.draw(g, 1380, this.x, this.y, 0, 3);
				else if (frame < 12)
					Sprites.draw(g, 1461, this.x, this.y, 0, 3);
				else if (frame < 16)
					Sprites.draw(g, 1382, this.x, this.y, 0, 3);
			} else if (this.kind == 144 || this.kind == 163) {
				if ((frame = Constants.tickCount % 20) < 4)
					Sprites.draw(g, 1459, this.x, this.y, 0, 3);
				else if (frame < 8)
					Sprites.draw(g, 1380, this.x, this.y, 0, 3);
				else if (frame < 12)
					Sprites.draw(g, 1461, this.x, this.y, 0, 3);
				else if (frame < 16)
					Sprites.draw(g, 1382, this.x, this.y, 0, 3);
			}
		} else if (this.power > 0)
			Sprites.draw(g, 926, this.x, this.y, 0, 3);
		else
			Sprites.draw(g, 1022, this.x, this.y, 0, 3);
	}
}
