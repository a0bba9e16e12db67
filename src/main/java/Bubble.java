/**
 * Marker created by SnowEffect.update; this constructor uses none of its arguments.
 */
final class Bubble extends BaseMarker {
	Bubble(SnowEffect owner, IntBox pos, int x, int y) {
	}
}
