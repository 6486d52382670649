package unnamed;

/** Compose foundation's OffsetNode (Modifier.offset's node): the offset OffsetElement gives it. */
public final class OffsetNode extends BaseHolder {
    public float offsetX;
    public float offsetY;
}
