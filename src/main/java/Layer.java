/** A drawing layer that sprites belong to. */
public final class Layer {
}
