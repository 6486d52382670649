package unnamed;

/** A boxed int, as IntConstants' static initialiser makes one. */
public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
