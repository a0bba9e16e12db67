/**
 * Position tween with a start, a target and a per-step increment, using an easing fetched from
 * ObjectRegistry by id. The single-point constructor starts at rest in state 1, and setTarget sets
 * a new target and moves to state 2.
 */
public final class Tween {
	public Easing easing;
	public int delay;
	public int startX;
	public int startY;

	public int targetX;
	public int targetY;

	public int stepX;
	public int stepY;
	/*
	 * 0: not starting 1: starting 2: running
	 */
	public byte state;

	public Tween(short delay, short easingId, int startX, int startY,
			int targetX, int targetY) {
		this.delay = delay;
		easing = ObjectRegistry.get(easingId);
		stepY = 5;
		this.startX = startX;
		this.targetX = targetX;
		this.startY = startY;
		this.targetY = targetY;
		// A quarter of the distance by arithmetic shift, which rounds down: a distance of 10 gives
		// 2 and of -10 gives -3.
		stepX = targetX - startX >> 2;
	}

	public Tween(short delay, short easingId, int x, int y) {
		this.delay = delay;
		easing = ObjectRegistry.get(easingId);
		targetX = startX = x;
		targetY = startY = y;
		state = 1;
	}

	public final void setTarget(int targetX, int targetY) {
		this.targetX = targetX;
		this.targetY = targetY;
		// Steps are computed from the start point, not from any current position.
		stepX = targetX - startX >> 2;
		stepY = targetY - startY >> 2;
		state = 2;
	}
}
