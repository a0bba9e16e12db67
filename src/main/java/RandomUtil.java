import java.util.Random;

/** Random numbers and trigonometry in whole degrees, in fixed point scaled by 1024. */
public final class RandomUtil {
	private static final Random random = new Random();
	private static final int[] cosTable = new int[360];

	static {
		for (int angle = 0; angle < 360; angle++)
			cosTable[angle] = (int) Math.floor(Math.cos(Math.toRadians(angle)) * 1024 + 0.5);
	}

	public static int cos(int angle) {
		return cosTable[normalizeAngle(angle)];
	}

	public static int sin(int angle) {
		// sin(a) = cos(a - 90), so sin 90 reads cos 0, which is 1024.
		return cosTable[normalizeAngle(angle - 90)];
	}

	/** @return The angle in 0 to 359. */
	public static int normalizeAngle(int angle) {
		angle %= 360;
		// Java's % keeps the sign of the dividend: -30 % 360 is -30, which becomes 330.
		return angle < 0 ? angle + 360 : angle;
	}

	/** @return The heading, in 0 to 359, along which cos and sin move closest to (dx, dy). */
	public static int angleTo(int dx, int dy) {
		int best = 0;
		// All 360 headings are tried. On a tie the lowest wins, so (0, 0) gives 0. The long
		// products cannot overflow.
		long bestDot = Long.MIN_VALUE;
		for (int angle = 0; angle < 360; angle++) {
			long dot = (long) dx * cos(angle) + (long) dy * sin(angle);
			if (dot > bestDot) {
				bestDot = dot;
				best = angle;
			}
		}
		return best;
	}

	public static int abs(int value) {
		return value < 0 ? -value : value;
	}

	public static int velocityX(int angle, int speed) {
		// Speed 10 at 60 degrees: 10 * 512 >> 10 = 5. The shift rounds negative results down.
		return speed * cos(angle) >> 10;
	}

	public static int velocityY(int angle, int speed) {
		return speed * sin(angle) >> 10;
	}

	/** @return A random number in 0 to bound - 1. */
	public static int nextInt(int bound) {
		// bound must be positive.
		return random.nextInt(bound);
	}

	/** @return A random number in min to max, both included. */
	public static int nextInRange(int min, int max) {
		// max must not be less than min; min 3 and max 5 give 3, 4 or 5.
		return min + random.nextInt(max - min + 1);
	}
}
