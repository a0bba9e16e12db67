/** An image shown by an info popup. */
public final class Sprite {
}
