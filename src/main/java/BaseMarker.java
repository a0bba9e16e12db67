/** Empty base class. */
public class BaseMarker {
}
