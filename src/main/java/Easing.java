/** A movement curve used by tweens. */
public final class Easing {
}
