package unnamed;

/** androidx.collection's ObjectList as the runtime reads it: its items and size. */
public final class ObjectList {
    public Object[] items = new Object[0];
    public int size;
}
