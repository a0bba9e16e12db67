/** An animation definition that spawn entries are built from. */
public final class AnimDef {
}
